/*
 * Password gate for a chapter. It shows the hint from the arguments and pre-fills a password saved
 * after an earlier success. On a tap it posts the chapter ID and the password, leaving the reply
 * to PasswordCallback. The activity window is marked secure, and the title strip follows the
 * stored reader color and later ColorViewModel changes.
 */
package app.chapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.popup.Popup;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;

import java.util.HashMap;

public class PasswordFragment extends Fragment implements View.OnClickListener {
    public TextInputEditText passwordInput;
    public String chapId, suggest;
    public TextView nameView;
    public FontAwesome icon;
    public Context context;

    /**
     * Uptime in milliseconds of the last accepted tap; starting at 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    public PasswordFragment() {
        super(R.layout.chap_pass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        chapId = requireArguments().getString("chap_id");
        suggest = requireArguments().getString("suggest");

        LinearLayout actionOpen = view.findViewById(R.id.chap_pass_click);
        actionOpen.setOnClickListener(this);

        passwordInput = view.findViewById(R.id.chap_pass_password);
        icon = view.findViewById(R.id.chap_pass_open_icon);
        nameView = view.findViewById(R.id.chap_pass_name);

        TextView suggestView = view.findViewById(R.id.chap_pass_suggest);
        // The hint follows a fixed label; a missing suggest argument prints as the text null.
        suggestView.setText("Gợi ý mật khẩu: " + suggest);

        SharedPreferences pref = context.getSharedPreferences("truyenhd_chap_password", Context.MODE_PRIVATE);
        // Keyed by chapter ID in the file PasswordCallback writes to; when nothing is saved for
        // this chapter, the field is left as it is.
        String savedPassword = pref.getString(chapId, "");
        if (!savedPassword.isEmpty()) {
            passwordInput.setText(savedPassword);
        }

        Window window = getActivity().getWindow();
        // FLAG_SECURE on the host activity's window keeps its contents out of screenshots and
        // non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        try {
            applyChapterColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyChapterColor() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final int color = pref.getInt("truyenhd_setting_chap_color", 999);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("loglog", "color_stt" + color);

                // The color is applied only when it is not 999, the default when no color setting
                // is stored.
                if (color != 999) {
                    nameView.setBackgroundResource(AppHelper.getBackgroundColorRes(color));
                    nameView.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(color)));
                }
            }
        }, 0);

        final ColorViewModel viewModel = new ViewModelProvider(getActivity()).get(ColorViewModel.class);
        // The observer is bound to the view lifecycle, so it is removed when this fragment's view
        // is destroyed.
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

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one are ignored. For example, with an accepted
        // tap at 5000 ms, a tap at 5600 is dropped (600 < 1000) and one at 6100 goes through and
        // becomes the new reference.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (v.getId() == R.id.chap_pass_click) {
            String password = passwordInput.getText().toString();
            // An empty field is rejected locally with a popup and no request is sent.
            if (password.isEmpty()) {
                Intent intent = new Intent(getActivity(), Popup.class);
                intent.putExtra("code", 104);
                intent.putExtra("status", "Bạn phải điền mật khẩu để mở khoá chương");
                startActivity(intent);
            } else {
                // Only the chapter ID and the password are sent; no user parameters are added.
                HashMap<String, String> params = new HashMap<>();
                params.put("ID", chapId);
                params.put("password", password);

                IconAnimator.startLoadingAnimation(icon);
                ApiService.instance.postChapPass(params).enqueue(new PasswordCallback(this, password));
            }
        }
    }
}
