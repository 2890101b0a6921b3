/*
 * Unlocks a locked chapter for a logged-in reader. It posts the user's parameters plus the chapter
 * ID and, on success, renders the returned text in the reader's web view. openLockedChapter
 * disables the unlock button first, and every exit re-enables it: no login, null body, server
 * error, success and network failure. That keeps a second tap from starting a parallel request
 * while one is pending. The context must be the reader Activity and a ViewModelStoreOwner, and
 * also a ChapterActionCallback when loadingCallback is true. ChapViewHelper also calls this
 * directly when the auto-unlock setting is on.
 */
package app.reader.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import app.network.IconAnimator;
import app.network.UserHelper;

public class ChapLockHelper {

    /**
     * The context is cast to Activity without a check, so a non-Activity context throws
     * ClassCastException before anything else happens.
     */
    public  static void openLockedChapter(Context context,boolean loadingCallback, String chapterID){
        Activity mActivity = (Activity) context;
        LinearLayout lockClick = mActivity.findViewById(R.id.chap_lock_action_open);
        // Disabled before the login check, so the button is inert while the request is pending;
        // each path below sets it clickable again.
        lockClick.setClickable(false);
        if(UserHelper.isLoggedIn(context)) {
            final FontAwesome iconSpinner = mActivity.findViewById(R.id.chap_lock_open_icon);

            // Starts from the logged-in user's parameter map and adds the chapter under the key
            // ID; the reply is parsed as ChapVipParam, the same type the VIP and password unlocks
            // use.
            HashMap<String, String> postLockParams = UserHelper.buildUserParams(context);
            postLockParams.put("ID", chapterID);

            // The spinner runs from here until one of the callbacks clears it and restores the eye
            // glyph.
            IconAnimator.startLoadingAnimation(iconSpinner);

            ApiService.instance.postChapLock(postLockParams).enqueue(new Callback<ChapVipParam>() {
                @Override
                public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
                    ChapVipParam chapLockParam = response.body();
                    // Retrofit leaves the body null for unsuccessful HTTP statuses, so that case
                    // resets the icon and button and returns without showing any popup or error
                    // message.
                    if (chapLockParam == null) {
                        iconSpinner.clearAnimation();
                        iconSpinner.setText(R.string.fa_eye);
                        lockClick.setClickable(true);
                        return;
                    }
                    // Error 0 means the server accepted the unlock; the content is shown only if
                    // post_content is also present, otherwise only the icon and button reset below
                    // happen.
                    if (chapLockParam.getError() == 0) {
                        if (chapLockParam.getPost_content() != null) {
                            Activity mActivity = (Activity) context;
                            WebView wv_chap_content = mActivity.findViewById(R.id.chap_free_webview);
                            TextView tv_chap_title = mActivity.findViewById(R.id.chap_title);
                            tv_chap_title.setVisibility(View.GONE);
                            View ll_failed_layout = mActivity.findViewById(R.id.chap_direct2);
                            ll_failed_layout.setVisibility(View.GONE);
                            // The title text is still readable after the view is hidden. It is
                            // joined to the body with <br> so both render as one HTML string, and
                            // the same string goes to the view model below.
                            ChapWebContent chapWebContent = new ChapWebContent(context, wv_chap_content,(tv_chap_title.getText().toString() + "<br>" + chapLockParam.getPost_content()));

                            // A ViewModelProvider scoped to the Activity returns the one
                            // ChapContentViewModel instance for that owner, so anything else using
                            // it sees the unlocked text.
                            ChapContentViewModel chapContentViewModel = new ViewModelProvider((ViewModelStoreOwner)context).get(ChapContentViewModel.class);
                            chapContentViewModel.setContent(tv_chap_title.getText().toString() + "<br>" + chapLockParam.getPost_content());

                            // Swaps the lock panel for the free-reading layout; without hiding
                            // chuong_lock_layout, both would stay on screen.
                            LinearLayout ll_freeLayout = mActivity.findViewById(R.id.chuong_free_layout);
                            ll_freeLayout.setVisibility(View.VISIBLE);

                            LinearLayout ll_lockLayout = mActivity.findViewById(R.id.chuong_lock_layout);
                            ll_lockLayout.setVisibility(View.GONE);

                            // Only callers passing true notify the Activity, and that requires the
                            // context to implement ChapterActionCallback.
                            if (loadingCallback) {
                                ((ChapterActionCallback) context).onLoadingChanged(true);
                            }

                        }
                    }else{
                        Intent intent = new Intent(context, Popup.class);
                        intent.putExtra("status", chapLockParam.getStatus());
                        // Code 100 is forwarded unchanged; any other code, including 0, is passed
                        // to Popup as 104.
                        if (chapLockParam.getCode() == 100) {
                            intent.putExtra("code", 100);
                        }else{
                            intent.putExtra("code", 104);
                        }
                        context.startActivity(intent);

                    }
                    // Runs after a response, whether it succeeded or failed; onFailure restores the icon too.
                    iconSpinner.clearAnimation();
                    iconSpinner.setText(R.string.fa_eye);

                    lockClick.setClickable(true);
                }

                @Override
                public void onFailure(Call<ChapVipParam> call, Throwable t) {
                    iconSpinner.clearAnimation();
                    iconSpinner.setText(R.string.fa_eye);
                    // Only this path shows a connection error; a null body in onResponse fails
                    // silently.
                    AppHelper.showConnectionError(context);
                    lockClick.setClickable(true);
                }
            });
        }else{
            // Without a login the request is never sent; the button is re-enabled right away
            // because no callback will do it.
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
            lockClick.setClickable(true);
        }
    }
}
