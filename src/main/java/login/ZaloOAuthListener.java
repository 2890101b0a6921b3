/*
 * Completes the Zalo login once the SDK returns an OAuth code. The code and the verifier saved by
 * ZaloLoginCallback are exchanged for tokens. On success, the refresh token is saved in the "user"
 * preferences and the access token is used to fetch the profile. The profile is then registered
 * through UserHelper before the helper's activity finishes with RESULT_OK. A failed exchange, a
 * profile that cannot be parsed, or an authentication error shows a toast and leaves the activity
 * open.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import app.network.UserHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZaloOAuthListener extends OAuthCompleteListener {
    public final ZaloLoginHelper helper;

    public ZaloOAuthListener(ZaloLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetOAuthComplete(OauthResponse oauthResponse) {
        String oauthCode = oauthResponse.getOauthCode();

        SharedPreferences sharedPref = helper.context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Falls back to an empty string if no verifier was ever stored, and the exchange still
        // runs with that value.
        String verifierCode = sharedPref.getString("zalo_verifier", "");

        ZaloSDK.Instance.getAccessTokenByOAuthCode(helper.context, oauthCode, verifierCode, new ZaloOpenAPICallback() {
            @Override
            public void onResult(JSONObject json) {
                // optInt returns 0 when "error" is absent, so a reply without an error field
                // counts as success.
                int errorCode = json.optInt("error");
                if (errorCode == 0) {
                    String accessToken = json.optString("access_token");
                    String refreshToken = json.optString("refresh_token");
                    Long.parseLong(json.optString("expires_in"));

                    SharedPreferences sharedPref = helper.context.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Only the refresh token is persisted; the access token serves just the
                    // profile request below.
                    editor.putString("zalo_refresh_token", refreshToken);
                    editor.apply();

                    // Profile fields to request; the code below reads only id, picture and name.
                    String fields[] = {"id", "birthday", "gender", "picture", "name"};

                    ZaloSDK.Instance.getProfile(helper.context, accessToken, new ZaloOpenAPICallback() {
                        @Override
                        public void onResult(JSONObject jsonProfile) {
                            try {
                                String id = jsonProfile.getString("id");
                                String email = jsonProfile.getString("id") + "@zalo.me";
                                // A missing id, picture.data.url or name throws a JSONException
                                // and goes to the catch, which shows a failure toast instead of
                                // registering.
                                String picture = jsonProfile.getJSONObject("picture").getJSONObject("data").getString("url");
                                String name = jsonProfile.getString("name");

                                UserHelper.registerUser(helper.context, id, email, picture, name, "zalo");
                                helper.activity.setResult(Activity.RESULT_OK);
                                helper.activity.finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(helper.context, "Đăng nhập Zalo thất bại", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, fields);
                } else {
                    // A non-zero error code is appended to the toast text, and the activity stays
                    // open.
                    Toast.makeText(helper.context, "Đăng nhập Zalo thất bại: " + errorCode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAuthenError(ErrorResponse errorResponse) {
        // The toast shows the whole ErrorResponse, and each of its fields is logged under the
        // "loglog" tag. The activity is not finished.
        Toast.makeText(helper.context, "Đăng nhập Zalo thất bại: " + errorResponse.toString(), Toast.LENGTH_SHORT).show();

        Log.e("loglog", "getErrorMsg" + errorResponse.getErrorMsg());
        Log.e("loglog", "getErrorMsg" + errorResponse.getErrorReason());
        Log.e("loglog", "getErrorMsg" + errorResponse.getErrorDescription());
        Log.e("loglog", "getErrorMsg" + errorResponse.getErrorCode());
        Log.e("loglog", "getErrorMsg" + errorResponse.getFromSource());
        Log.e("loglog", "getErrorMsg" + errorResponse.getExtCode());
    }
}
