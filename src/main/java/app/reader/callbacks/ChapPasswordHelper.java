/*
 * Opens a password-protected chapter. It reads the password the reader typed and posts it with the
 * chapter ID, even though a login is still required before sending. On success it shows the
 * returned content, sets FLAG_SECURE on the window and saves the password per chapter, where
 * ChapViewHelper later prefills it. The submit button is disabled on entry. The empty-password and
 * no-login paths re-enable it at the end of the method; the request path returns early and leaves
 * that to the callbacks.
 */
package app.reader.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;

import java.util.HashMap;

import app.chapter.ChapterActionCallback;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.UserHelper;

public class ChapPasswordHelper {

    /**
     * The context must be the reader Activity; it is also cast to ViewModelStoreOwner on success
     * and, when loadingCallback is true, to ChapterActionCallback.
     */
    public static void openPasswordChapter(Context context,boolean loadingCallback, String chapterID){
        Activity mActivity = (Activity) context;
        LinearLayout pass_click = mActivity.findViewById(R.id.chap_pass_click);
        // Disabled for the whole request; the early return below means the callbacks, not the last
        // line, restore it on the network path.
        pass_click.setClickable(false);
        if(UserHelper.isLoggedIn(context)) {
            final FontAwesome iconSpinner = mActivity.findViewById(R.id.chap_pass_open_icon);

            TextInputEditText chap_password = mActivity.findViewById(R.id.chap_pass_password);
            String chap_password_text = chap_password.getText().toString();
            // An empty field never reaches the server and opens a popup with code 104 instead. The
            // text is not trimmed, so a password of spaces counts as non-empty and is sent as
            // typed.
            if (!chap_password_text.isEmpty()) {
                // A fresh map rather than buildUserParams, so this request carries only ID and
                // password and no user fields.
                HashMap<String, String> postPassParams =new HashMap<>();
                postPassParams.put("ID", chapterID);
                postPassParams.put("password", chap_password_text);

                IconAnimator.startLoadingAnimation(iconSpinner);

                ApiService.instance.postChapPass(postPassParams).enqueue(new Callback<ChapVipParam>() {
                    @Override
                    public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
                        ChapVipParam chapPassParam = response.body();
                        // A null body, as Retrofit gives for unsuccessful statuses, restores the
                        // key glyph and the button with no message to the user.
                        if (chapPassParam == null) {
                            iconSpinner.clearAnimation();
                            iconSpinner.setText(R.string.fa_key);
                            pass_click.setClickable(true);
                            return;
                        }
                        if (chapPassParam.getError() == 0) {
                            if (chapPassParam.getPost_content() != null) {
                                Activity mActivity = (Activity) context;
                                WebView wv_chap_content = mActivity.findViewById(R.id.chap_free_webview);
                                TextView tv_chap_title = mActivity.findViewById(R.id.chap_title);
                                tv_chap_title.setVisibility(View.GONE);
                                // FLAG_SECURE stops screenshots of the unlocked text; nothing in
                                // this method clears it again.
                                mActivity.getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE
                                );
                                ChapWebContent chapWebContent = new ChapWebContent(context, wv_chap_content,(tv_chap_title.getText().toString() + "<br>" + chapPassParam.getPost_content()));

                                ChapContentViewModel chapContentViewModel = new ViewModelProvider((ViewModelStoreOwner)context).get(ChapContentViewModel.class);
                                chapContentViewModel.setContent(tv_chap_title.getText().toString() + "<br>" + chapPassParam.getPost_content());
                                if (loadingCallback) {
                                    ((ChapterActionCallback) context).onLoadingChanged(true);
                                }
                                LinearLayout ll_freeLayout = mActivity.findViewById(R.id.chuong_free_layout);
                                ll_freeLayout.setVisibility(View.VISIBLE);

                                LinearLayout ll_passLayout = mActivity.findViewById(R.id.chuong_pass_layout);
                                ll_passLayout.setVisibility(View.GONE);

                                // The password is saved only after the server accepted it, keyed
                                // by chapter ID, so a rejected password is never stored; apply()
                                // writes in the background.
                                SharedPreferences preferences = context.getSharedPreferences("truyenhd_chap_password", Context.MODE_PRIVATE);
                                SharedPreferences.Editor myEdit = preferences.edit();
                                myEdit.putString(chapterID, chap_password_text);
                                myEdit.apply();
                            }
                        }else{
                            // Every server error is passed to Popup as code 104 with the server's
                            // status text; no other code is forwarded.
                            Intent intent = new Intent(context, Popup.class);
                            intent.putExtra("code",104);
                            intent.putExtra("status", chapPassParam.getStatus());
                            context.startActivity(intent);
                        }
                        // Runs after both the success and server-error branches, so the spinner
                        // stops whichever way the server answered.
                        iconSpinner.clearAnimation();
                        iconSpinner.setText(R.string.fa_key);

                        pass_click.setClickable(true);
                    }

                    @Override
                    public void onFailure(Call<ChapVipParam> call, Throwable t) {
                        iconSpinner.clearAnimation();
                        iconSpinner.setText(R.string.fa_key);
                        AppHelper.showConnectionError(context);
                        pass_click.setClickable(true);
                    }
                });
                // Skips the re-enable at the end of the method, because the callbacks still need
                // the button disabled until the reply arrives.
                return;
            }else{

                Intent intent = new Intent(context, Popup.class);
                intent.putExtra("code",104);
                intent.putExtra("status", "Bạn phải điền mật khẩu để mở khoá chương");
                context.startActivity(intent);

            }

        }else{
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);

        }
        // Reached only on the empty-password and not-logged-in paths, neither of which starts a
        // request.
        pass_click.setClickable(true);
    }

}
