/*
 * Receives the verifier and challenge pair from the backend and starts Zalo authentication with
 * the challenge. It hands the SDK a new ZaloOAuthListener, which is also kept on the helper. The
 * verifier goes into the private "user" preferences under "zalo_verifier", where ZaloOAuthListener
 * reads it back once the OAuth code arrives. An empty body shows a data error, and a failed call
 * shows a connection error.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.elvavia.truyenhd.ui.login.LoginZaloParam;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import app.network.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZaloLoginCallback implements Callback<LoginZaloParam> {
    public final ZaloLoginHelper helper;

    public ZaloLoginCallback(ZaloLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Call<LoginZaloParam> call, Response<LoginZaloParam> response) {
        LoginZaloParam body = response.body();
        if (body != null) {
            // The listener is assigned before authentication starts, so the helper already holds
            // the object the SDK will call back.
            helper.listener = new ZaloOAuthListener(helper);

            String verifier = body.getVerifier();
            String challenge = body.getChallenge();
            Log.e("loglog", "verifier" + challenge);
            ZaloSDK.Instance.authenticateZaloWithAuthenType(helper.activity, LoginVia.APP_OR_WEB, challenge, helper.listener);

            // Kept for exchanging the OAuth code for an access token later
            SharedPreferences sharedPref = helper.context.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("zalo_verifier", verifier);
            editor.apply();
        } else {
            AppHelper.showDataError(helper.context);
        }
    }

    @Override
    public void onFailure(Call<LoginZaloParam> call, Throwable throwable) {
        AppHelper.showConnectionError(helper.context);
    }
}
