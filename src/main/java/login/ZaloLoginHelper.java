/*
 * Starts a Zalo login from an activity. If a user is already logged in, it finishes the activity
 * with RESULT_OK right away; otherwise it requests a verifier challenge and ZaloLoginCallback
 * handles the reply.
 */
package login;

import android.app.Activity;
import android.content.Context;

import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication;

import app.network.ApiService;
import app.network.UserHelper;

public class ZaloLoginHelper {
    public OAuthCompleteListener listener;
    public Context context;
    public Activity activity;

    public ZaloLoginHelper(Context context) {
        this.context = context;
        // The context must be an Activity, because any other context fails this cast.
        this.activity = (Activity) context;

        ZaloSDKApplication.wrap(this.activity.getApplication());

        if (!UserHelper.isLoggedIn(this.context)) {
            ApiService.instance.getVerifierChallenge().enqueue(new ZaloLoginCallback(this));
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
