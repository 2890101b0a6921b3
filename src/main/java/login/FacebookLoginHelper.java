/*
 * Building the helper does all the work: it registers a result callback on the given
 * CallbackManager, then starts the Facebook login with the public_profile and email permissions.
 * The Login activity has to pass its results to that CallbackManager for the callback to run. On
 * success, a Graph API "me" request is sent asynchronously with the access token, and its reply
 * goes to FacebookProfileCallback.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.elvavia.truyenhd.ui.login.Login;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Starts the Facebook login. On success the profile (name, email, picture) is asked from the Graph
 * API and handed to FacebookProfileCallback, which registers the user.
 */
public class FacebookLoginHelper {
    public Context context;
    public Activity activity;

    public FacebookLoginHelper(Login login, CallbackManager callbackManager) {
        this.context = login;
        this.activity = login;
        // The callback is registered before the login starts, so a result never arrives without a
        // handler.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookProfileCallback(FacebookLoginHelper.this));
                Bundle parameters = new Bundle();
                // Asks for only these profile fields, with the picture in its large size.
                parameters.putString("fields", "id,name,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // An error is shown as a short toast; a cancel does nothing.
                Toast.makeText(context, "Đăng nhập Facebook thất bại: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
}
