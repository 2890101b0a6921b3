// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), which isn't served: only the members the app calls.
// No Zalo app, web page or network: it signs in one fixed Zalo user, hands back an OAuth code for it,
// trades that code (once, with a verifier) for an access token, and answers the profile of that user.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public enum ZaloSDK {
    Instance;

    public static final String USER_ID = "8100000000000001";
    public static final String USER_NAME = "Người Dùng Zalo";
    public static final String USER_PICTURE = "https://zalo.example/avatar/8100000000000001.jpg";

    private final Set<String> codes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Unlike the Zalo SDK, which opens the Zalo app or a web login page, this stub shows nothing
     * and posts a fresh OAuth code to the listener at once.
     */
    public void authenticateZaloWithAuthenType(Activity activity, LoginVia via, String codeChallenge, OAuthCompleteListener listener) {
        if (codeChallenge == null || codeChallenge.isEmpty()) {
            main.post(() -> listener.onAuthenError(new ErrorResponse(-1, "missing code challenge")));
            return;
        }
        String code = "zc-" + UUID.randomUUID();
        codes.add(code);
        main.post(() -> listener.onGetOAuthComplete(new OauthResponse(code)));
    }

    /**
     * Empty in this stub, while in the Zalo SDK this call passes the login result back to the
     * listener.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void getAccessTokenByOAuthCode(Context context, String code, String codeVerifier, ZaloOpenAPICallback callback) {
        JSONObject json = new JSONObject();
        try {
            if (codes.remove(code) && codeVerifier != null && !codeVerifier.isEmpty()) {
                String token = "zt-" + UUID.randomUUID();
                tokens.add(token);
                json.put("error", 0).put("access_token", token).put("refresh_token", "zr-" + UUID.randomUUID()).put("expires_in", "3600");
            } else {
                json.put("error", -1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> callback.onResult(json));
    }

    public void getProfile(Context context, String accessToken, ZaloOpenAPICallback callback, String[] fields) {
        JSONObject json = new JSONObject();
        try {
            if (tokens.contains(accessToken)) {
                json.put("id", USER_ID).put("name", USER_NAME)
                        .put("picture", new JSONObject().put("data", new JSONObject().put("url", USER_PICTURE)));
            } else {
                json.put("error", -1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> callback.onResult(json));
    }
}
