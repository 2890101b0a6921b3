/*
 * Signs a user in through Google, Facebook or Zalo and then closes with RESULT_OK. onCreate
 * finishes at once if UserHelper already reports a login; otherwise LoginGoogle, LoginFacebook or
 * LoginZalo starts a provider. Google sign-in is launched with request code 100, and
 * onActivityResult routes each result by request code: 100 is handled here, 64725 goes to the Zalo
 * SDK and 64206 goes to the callbackManager that LoginFacebook created. The activity and
 * callbackManager fields carry state from those starters to onActivityResult.
 */
package com.elvavia.truyenhd.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import androidx.core.content.ContextCompat;
import login.CloseActivityListener;
import login.FacebookLoginHelper;
import login.ZaloLoginHelper;
import app.network.UserHelper;

public class Login extends AppCompatActivity {

    /**
     * Set in onCreate and passed to the Zalo SDK when a 64725 result arrives.
     */
    public Activity activity;
    /**
     * Created only when LoginFacebook runs and null until then; the 64206 branch of
     * onActivityResult depends on it.
     */
    public CallbackManager callbackManager;


    /**
     * If UserHelper already reports a login, the Google flow is skipped and the screen returns
     * RESULT_OK at once.
     */
    public void LoginGoogle(View view) {
        if (!UserHelper.isLoggedIn(this)) {
            // Requests default sign-in plus the email, which registerUser later reads from the
            // account.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            GoogleSignInClient signInClient = GoogleSignIn.getClient((Context) this, gso);
            Intent gintent = signInClient.getSignInIntent();
            // Request code 100 is the value onActivityResult matches to run the Google branch.
            this.startActivityForResult(gintent, 100);


        } else {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("loglog", "resultCode:" + resultCode);
        Log.e("loglog", "requestCode:" + requestCode);
        // Results other than RESULT_OK are ignored for every provider, so a cancelled sign-in
        // leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 64725) {
                ZaloSDK.Instance.onActivityResult(activity, requestCode, resultCode, data);
            }
            if (requestCode == 100) {
                Log.e("loglog", "bbbbbbbbbb");
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                try {
                    // getResult throws ApiException when sign-in failed, which skips registration
                    // and jumps to the catch block.
                    task.getResult(ApiException.class);

                    // The account is read from GoogleSignIn's cached last sign-in rather than from
                    // the task result; when it is null, nothing is registered.
                    GoogleSignInAccount account2 = GoogleSignIn.getLastSignedInAccount(this);
                    if (account2 != null) {
                        // Used as the avatar when the account has no photo URL.
                        String avartar="https://comics.example/wp-content/themes/truyenfull/echo/img/anonymous.jpg";
                        if (account2.getPhotoUrl()!=null) {
                            avartar=account2.getPhotoUrl().toString();
                        }
                        // Registers with the Google account id, email, avatar, display name and
                        // the provider tag "google".
                        UserHelper.registerUser(this, account2.getId(), account2.getEmail(), avartar, account2.getDisplayName(), "google");
                    }
                    Log.e("loglog", "aaaaaaaa");
                } catch (ApiException e) {
                    // The ApiException status code indicates the detailed failure reason.
                    Log.d("loglog", "signInResult:failed code=" + e.getStatusCode());
                }
                // Runs after both the success path and the ApiException path, so the caller
                // receives RESULT_OK either way.
                setResult(RESULT_OK);
                finish();
            }
            if(requestCode==64206){
                // Forwards the result to the Facebook callback manager; LoginFacebook must have
                // run first, otherwise callbackManager is null.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    public void LoginFacebook(View view) {
        // Each tap creates a new manager that replaces any earlier one, and onActivityResult uses
        // whichever was created last.
        callbackManager = CallbackManager.Factory.create();
        new FacebookLoginHelper(this, callbackManager);

    }

    public void LoginZalo(View view) {
         new ZaloLoginHelper(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        activity = this;

        FontAwesome v_back = findViewById(R.id.login_back);

        v_back.setOnClickListener(new CloseActivityListener(this));

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.login_primary1));

        // Checked after the layout is set, so an already logged-in user sees the screen close
        // straight away with RESULT_OK.
        if (UserHelper.isLoggedIn(this)) {
            setResult(RESULT_OK);
            finish();
        }

    }


}
