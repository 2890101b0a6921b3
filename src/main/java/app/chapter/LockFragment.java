/*
 * Lock screen for a chapter that needs a logged-in request to open. A tap handled by
 * LockClickListener, or a successful return from login, calls callAjax, which posts the chapter ID
 * with the user parameters. A reply with error 0 and non-empty content swaps this fragment for
 * ChapterContentFragment and hands the text over through the activity-scoped
 * ChapterContentViewModel; an error reply opens a Popup. The fetching flag and the spinning icon
 * mark a request in progress. The title strip follows the reader color from preferences and from
 * ColorViewModel.
 */
package app.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.popup.Popup;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.UserHelper;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockFragment extends Fragment {
    /**
     * Read from the chap_id argument in onViewCreated and sent as ID with every unlock request.
     */
    public String chapId;
    public TextView nameView;
    public Context context;
    public FontAwesome icon;
    /**
     * True while a request started from LockClickListener is pending. It is cleared when a reply
     * reaches an attached fragment or when the call fails.
     */
    public boolean fetching;

    public LockFragment() {
        super(R.layout.chap_lock);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout actionOpen = view.findViewById(R.id.chap_lock_action_open);
        actionOpen.setOnClickListener(new LockClickListener(this));

        icon = view.findViewById(R.id.chap_lock_open_icon);
        nameView = view.findViewById(R.id.chap_lock_name);

        // Read after the listener is attached, but taps are only dispatched after onViewCreated
        // returns, so chapId is set before any request.
        chapId = requireArguments().getString("chap_id");

        try {
            applyChapterColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void applyChapterColor() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The color is applied below only when it is not 999, which is also the default when the
        // setting was never stored.
        final int color = pref.getInt("truyenhd_setting_chap_color", 999);

        Handler handler = new Handler();
        // Posting with zero delay runs the change on this thread's looper after onViewCreated has
        // returned, not inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("loglog", "color_stt" + color);

                if (color != 999) {
                    nameView.setBackgroundResource(AppHelper.getBackgroundColorRes(color));
                    nameView.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(color)));
                }
            }
        }, 0);

        final ColorViewModel viewModel = new ViewModelProvider(getActivity()).get(ColorViewModel.class);
        // Live updates from the shared ColorViewModel; its initial 999 is skipped, like the stored
        // default.
        viewModel.colorData.observe(getActivity(), new Observer<Integer>() {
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
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * before it is created, as the Activity Result API requires. Only a RESULT_OK return retries
     * the unlock.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                HashMap userParams = UserHelper.buildUserParams(context);
                userParams.put("ID", chapId);
                callAjax();
            }
        }
    });

    public final void callAjax() {
        // The parameters are rebuilt from the stored user data on each call, and the chapter ID is
        // added under ID.
        HashMap<String, String> params = UserHelper.buildUserParams(getContext());
        params.put("ID", chapId);

        IconAnimator.startLoadingAnimation(icon);
        ApiService.instance.postChapLock(params).enqueue(new Callback<ChapVipParam>() {
            @Override
            public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
                // A reply that arrives after the fragment was removed is dropped without touching
                // any views.
                if (!isAdded()) {
                    return;
                }
                ChapVipParam param = response.body();

                // Retrofit leaves the body null for a non-2xx status or an empty body; that case
                // only resets the icon and the flag.
                if (param == null) {
                    icon.clearAnimation();
                    icon.setText(R.string.fa_eye);
                    fetching = false;
                    return;
                }

                if (param.error == 0) {
                    // Error 0 with empty content changes nothing beyond the reset at the end.
                    if (!param.getPost_content().isEmpty()) {
                        FragmentManager fragmentManager = getParentFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setReorderingAllowed(true);
                        fragmentTransaction.remove(LockFragment.this);
                        fragmentTransaction.add(R.id.chap_fragment, ChapterContentFragment.class, null);
                        // commitAllowingStateLoss lets the swap go through even if the activity
                        // has already saved its state, instead of throwing IllegalStateException.
                        fragmentTransaction.commitAllowingStateLoss();

                        // This is filled after the commit call but before ChapterContentFragment
                        // reads it, because the transaction only runs on a later pass of the main
                        // thread. A null status becomes empty so that no heading is shown.
                        ChapterContentViewModel viewModel = new ViewModelProvider(getActivity()).get(ChapterContentViewModel.class);
                        viewModel.content = param.getPost_content();
                        viewModel.status = param.getStatus() != null ? param.getStatus() : "";
                    }
                } else {
                    Intent intent = new Intent(getActivity(), Popup.class);
                    intent.putExtra("status", param.getStatus());

                    // Code 100 is passed to the popup as it is; every other error code becomes
                    // 104.
                    if (param.getCode() == 100) {
                        intent.putExtra("code", 100);
                    } else {
                        intent.putExtra("code", 104);
                    }

                    startActivity(intent);
                }

                icon.clearAnimation();
                icon.setText(R.string.fa_eye);
                fetching = false;
            }

            @Override
            public void onFailure(Call<ChapVipParam> call, Throwable t) {
                // On a network or conversion failure: reset the icon, show the connection error
                // and allow another tap.
                icon.clearAnimation();
                icon.setText(R.string.fa_eye);
                AppHelper.showConnectionError(context);
                fetching = false;
            }
        });
    }
}
