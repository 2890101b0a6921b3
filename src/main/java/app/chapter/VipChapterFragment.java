/*
 * Gate for a paid chapter. It shows the gold price from the arguments and, on a tap or
 * automatically when the auto-unlock setting is on, sends a signed unlock request for a logged-in
 * user, or opens Login otherwise. A reply with error 0 swaps this fragment for
 * ChapterContentFragment and passes the text and status through ChapterContentViewModel; an error
 * reply opens a Popup. Requests may be held back by a stored buy-time check. The activity window
 * is marked secure, and the title strip follows the reader color.
 */
package app.chapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;

import util.HashUtil;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.UserHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipChapterFragment extends Fragment implements View.OnClickListener {
    public LinearLayout actionLayout;
    public String chapId;
    /**
     * Uptime in milliseconds of the last accepted tap, used by onClick to drop taps less than 1000
     * ms apart.
     */
    public long lastClickTime = 0;
    public TextView nameView;
    public FontAwesome icon;
    public Context context;

    public VipChapterFragment() {
        super(R.layout.chap_vip);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionLayout = view.findViewById(R.id.chap_action_open);
        actionLayout.setOnClickListener(this);

        icon = view.findViewById(R.id.chap_vip_icon_open);
        nameView = view.findViewById(R.id.chap_vip_name);

        // GET CHAPTER GOLD AMOUNT
        TextView avgGold = view.findViewById(R.id.chap_vip_gold);
        // The price comes from chap_gold, with 0 when it is absent. For example, 5 is shown as "5
        // Vàng" in bold after Html.fromHtml parses the tags.
        String unlockMsg = "Đây là chương VIP. Bạn cần ủng hộ <b>" + requireArguments().getInt("chap_gold", 0) + " Vàng</b> để đọc chương này";
        avgGold.setText(Html.fromHtml(unlockMsg));

        // GET CHAP ID
        chapId = requireArguments().getString("chap_id");

        // ENABLE CHAPTER COLOR
        try {
            applyChapterColor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ENABLE AUTO CHAP VIP
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Checked on every view creation, so with the setting on, the unlock request goes out as
        // soon as the chapter gate is shown, without a tap.
        boolean isEnabled = pref.getBoolean("truyenhd_setting_auto_chapvip", false);
        if (isEnabled) {
            unlockChapter();
        }

        // getHostActivity throws rather than returning null when the fragment is not attached.
        Window window = getHostActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void applyChapterColor() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final int color = pref.getInt("truyenhd_setting_chap_color", 999);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("loglog", "color_stt" + color);

                // The color is applied only when it is not 999, which is the default when nothing
                // is stored.
                if (color != 999) {
                    nameView.setBackgroundResource(AppHelper.getBackgroundColorRes(color));
                    nameView.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(color)));
                }
            }
        }, 0);

        final ColorViewModel viewModel = new ViewModelProvider(getHostActivity()).get(ColorViewModel.class);
        // The observer is bound to the view lifecycle, so it stops when this view is destroyed.
        viewModel.colorData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != 999) {
                    nameView.setBackgroundResource(AppHelper.getBackgroundColorRes(integer));
                    nameView.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(integer)));
                }
            }
        });
    }

    /**
     * Returns the host activity, or throws RuntimeException when the fragment is not attached. The
     * activity lookups in this class go through it.
     */
    public FragmentActivity getHostActivity() {
        if (super.getActivity() == null) {
            throw new RuntimeException("null returned from getActivity()");
        }

        return super.getActivity();
    }

    public final void unlockChapter() {
        boolean isLoggedIn = UserHelper.isLoggedIn(context);

        if (isLoggedIn) {
            long delayMs = 0;
            // The buy time is saved in both branches. If AppHelper reports the cooldown since the
            // last save is not over, the request waits 2000 ms. For example, with two unlocks in
            // quick succession, the first is sent at once and the second 2 s later.
            if (AppHelper.isBuyCooldownOver(context)) {
                AppHelper.saveLastBuyTime(context);
            } else {
                AppHelper.saveLastBuyTime(context);
                delayMs = 2000;
                Log.e("loglog", "delay 2s");
            }

            // The icon starts spinning at once, even when the request itself is delayed.
            IconAnimator.startLoadingAnimation(icon);

            HashMap<String, String> params = new HashMap<>();
            params = UserHelper.buildUserParams(context);
            // The request signature concatenates, in this order, the user id, the chapter ID, a
            // fixed string, the email, the chapter ID again and the registered value. HashUtil
            // hashes the result, which is sent as auth. Changing the order or any part changes the
            // hash.
            String hashStr = params.get("id") + chapId + "AUTH_SALT_PLACEHOLDER" + params.get("email") + chapId + params.get("registered");
            String chk = HashUtil.hash(hashStr);
            params.put("auth", chk);

            final Callback<ChapVipParam> callback = new Callback<ChapVipParam>() {
                @Override
                public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
                    // A reply that arrives after the fragment was removed is dropped, leaving its
                    // views untouched.
                    if (!isAdded()) {
                        return;
                    }
                    ChapVipParam param = response.body();
                    icon.clearAnimation();
                    icon.setText(R.string.fa_eye);

                    // Retrofit leaves the body null for a non-2xx status; the icon is already
                    // reset, so only the layout's clickability is set.
                    if (param == null) {
                        actionLayout.setClickable(true);
                        return;
                    }

                    if (param.error == 0) {
                        //replace fragment here

                        if (param.getPost_content() == null) {
                            param.setPost_content("");
                        }

                        FragmentManager fragmentManager = getParentFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setReorderingAllowed(true);
                        fragmentTransaction.remove(VipChapterFragment.this);
                        fragmentTransaction.add(R.id.chap_fragment, ChapterContentFragment.class, null);
                        // commitAllowingStateLoss avoids throwing when state was already saved.
                        // The transaction runs on a later main-thread pass, after the view model
                        // below is filled.
                        fragmentTransaction.commitAllowingStateLoss();

                        // getHostActivity throws if no activity is attached; the catch only logs,
                        // and the swap is already scheduled.
                        try {
                            ChapterContentViewModel viewModel = new ViewModelProvider(getHostActivity()).get(ChapterContentViewModel.class);
                            viewModel.content = param.getPost_content();
                            if (param.getStatus() != null) {
                                viewModel.status = param.getStatus();
                            } else {
                                viewModel.status = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(getHostActivity(), Popup.class);
                        intent.putExtra("status", param.getStatus());

                        // Code 100 is passed through to the popup; every other error code becomes
                        // 104.
                        if (param.getCode() == 100) {
                            intent.putExtra("code", 100);
                        } else {
                            intent.putExtra("code", 104);
                        }

                        startActivity(intent);
                    }

                    actionLayout.setClickable(true);
                }

                @Override
                public void onFailure(Call<ChapVipParam> call, Throwable t) {
                    icon.clearAnimation();
                    icon.setText(R.string.fa_eye);
                    actionLayout.setClickable(true);
                }
            };

            // params was assigned more than once, so it is not effectively final; this final copy
            // lets the Runnable capture it.
            final HashMap<String, String> requestParams = params;
            // Runs on the main looper after delayMs (0 or 2000), then enqueues the call, whose
            // callbacks Retrofit delivers on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApiService.instance.postChapVip(requestParams).enqueue(callback);
                }
            }, delayMs);
        } else {
            // A logged-out user is sent to Login with a plain startActivity; nothing retries the
            // unlock on return, unlike LockFragment's launcher.
            Intent intent = new Intent(context, Login.class);
            startActivity(intent);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted one are ignored; lastClickTime is updated
        // only when a tap passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (v.getId() == R.id.chap_action_open) {
            unlockChapter();
        }
    }
}
