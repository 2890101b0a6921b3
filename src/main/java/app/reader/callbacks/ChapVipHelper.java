/*
 * Opens a VIP chapter. It refuses to run on an emulator and requires a login, then builds a
 * request from the user parameters, an auth hash and a version field. The request is posted
 * through a main-thread Handler and delayed when AppHelper.isBuyCooldownOver returns false. A
 * successful reply replaces the VIP panel with the returned content, sets FLAG_SECURE and updates
 * the shared content view model. A server error opens Popup with a forwarded code, and the open
 * button stays disabled until a callback or the no-login path re-enables it.
 */
package app.reader.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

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
import app.network.AppUtils;
import app.network.IconAnimator;
import app.network.UserHelper;
import util.HashUtil;

public class ChapVipHelper {
    public static void openVipChapter(Context context,boolean loadingCallback, String chapterID){

        // The emulator check runs before any view lookup, so on an emulator the button is never
        // disabled and no request is built.
        if (AppUtils.isEmulator()) {

            Intent intent = new Intent(context, Popup.class);
            intent.putExtra("status", "Vì lý do bảo mật, chúng tôi không hỗ trợ mở chương VIP trên trình giả lập");
            intent.putExtra("code", 104);
            context.startActivity(intent);
            return;

        }else{

            Activity mActivity = (Activity) context;
            LinearLayout actionClick = mActivity.findViewById(R.id.chap_action_open);
            actionClick.setClickable(false);
            if(UserHelper.isLoggedIn(context)) {

                // Both branches call saveLastBuyTime, so every attempt is recorded; only the delay
                // differs, 0 when the check passes and getAudioRequestMillis otherwise.
                long delayMs = 0;
                if(AppHelper.isBuyCooldownOver(context)) {
                    AppHelper.saveLastBuyTime(context);
                }else {
                    AppHelper.saveLastBuyTime(context);
                    Log.e("loglog", "delay " + AppHelper.getAudioRequestMillis(context) + "milisecond");
                    // Within the cooldown the request is posted after the delay instead of sleeping
                    // on the caller's thread.
                    delayMs = AppHelper.getAudioRequestMillis(context);
                }

                final FontAwesome iconSpinner = mActivity.findViewById(R.id.chap_vip_icon_open);
                IconAnimator.startLoadingAnimation(iconSpinner);

                // The empty map is replaced at once by buildUserParams. If that map lacks email or
                // registered, get returns null and the text "null" is hashed in its place.
                HashMap<String, String> postVipParams = new HashMap<>();
                postVipParams = UserHelper.buildUserParams(context);
                postVipParams.put("id", chapterID);
                // auth hashes a fixed prefix followed by email, chapter ID and registered in that
                // order; changing the order or the fields changes the value the server receives.
                postVipParams.put("auth", HashUtil.hash("TruyenHD" + postVipParams.get("email") + chapterID + postVipParams.get("registered")));
                postVipParams.put("version","5");
                Log.e("loglog", "data.toString()");
                // The callback is built before posting, so the delayed lambda only has to enqueue
                // it.
                final Callback<ChapVipParam> callback = new Callback<ChapVipParam>() {
                    @Override
                    public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
                        ChapVipParam chapVipParam = response.body();

                        // The spinner is reset before the null check, so every response path
                        // clears it exactly once.
                        iconSpinner.clearAnimation();
                        iconSpinner.setText(R.string.fa_eye);

                        if (chapVipParam == null) {
                            actionClick.setClickable(true);
                            return;
                        }

                        if (chapVipParam.getError() == 0) {
                            if (chapVipParam.getPost_content() != null) {


                                Activity mActivity = (Activity) context;
                                WebView wv_chap_content = mActivity.findViewById(R.id.chap_free_webview);
                                TextView tv_chap_title = mActivity.findViewById(R.id.chap_title);

                                String chapTitle = tv_chap_title.getText().toString();
                                tv_chap_title.setVisibility(View.GONE);
                                mActivity.getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE
                                );
                                // A non-null status is added to the displayed title in
                                // parentheses, for example "Title (status)<br>content", but the
                                // view model gets the title without it.
                                if(chapVipParam.getStatus() != null) {
                                    ChapWebContent chapWebContent = new ChapWebContent(context, wv_chap_content, chapTitle + " (" + chapVipParam.getStatus()+ ")<br>"  + chapVipParam.getPost_content());
                                }else{
                                    ChapWebContent chapWebContent = new ChapWebContent(context, wv_chap_content, chapTitle + "<br>"  + chapVipParam.getPost_content());
                                }

                                ChapContentViewModel chapContentViewModel = new ViewModelProvider((ViewModelStoreOwner)context).get(ChapContentViewModel.class);
                                chapContentViewModel.setContent(chapTitle + "<br>" + chapVipParam.getPost_content());

                                LinearLayout ll_freeLayout = mActivity.findViewById(R.id.chuong_free_layout);
                                ll_freeLayout.setVisibility(View.VISIBLE);

                                LinearLayout ll_vipLayout = mActivity.findViewById(R.id.chuong_vip_layout);
                                ll_vipLayout.setVisibility(View.GONE);

                                if (loadingCallback) {
                                    ((ChapterActionCallback) context).onLoadingChanged(true);
                                }

                            }
                        } else {
                            Intent intent = new Intent(context, Popup.class);
                            intent.putExtra("status", chapVipParam.getStatus());
                            // Codes 100 and 115 are forwarded; every other code becomes 104.
                            if (chapVipParam.getCode() == 100) {
                                intent.putExtra("code", 100);
                            } else if (chapVipParam.getCode() == 115) {
                                intent.putExtra("code", 115);
                            } else {
                                intent.putExtra("code", 104);
                            }
                            context.startActivity(intent);
                        }

                        // This looks up chap_action_open in the same Activity again, so it finds
                        // the same view as actionClick.
                        LinearLayout actionOpen = mActivity.findViewById(R.id.chap_action_open);
                        actionOpen.setClickable(true);
                        actionClick.setClickable(true);

                    }

                    @Override
                    public void onFailure(Call<ChapVipParam> call, Throwable t) {
                        // A network failure only restores the icon and button; no connection error
                        // is shown.
                        iconSpinner.clearAnimation();
                        iconSpinner.setText(R.string.fa_eye);
                        actionClick.setClickable(true);
                    }
                };
                // postVipParams was reassigned, so it is not effectively final; this final copy
                // lets the lambda capture it.
                final HashMap<String, String> requestParams = postVipParams;
                // Even with delayMs 0 the request is posted to the main looper, so it starts after
                // the current main-thread work rather than inside this call.
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> ApiService.instance.postChapVip(requestParams).enqueue(callback), delayMs);
            }else{
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
                actionClick.setClickable(true);
            }
        }
    }
}
