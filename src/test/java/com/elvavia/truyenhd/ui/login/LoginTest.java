/*
 * Runs each login route (Google, Facebook and Zalo) from a freshly built Login activity, then
 * checks the outcome with assertRegistered. That check requires the email and name the server
 * returned to be stored in the "user" preferences, the stub server to know the user id, and the
 * activity to finish with RESULT_OK. The Google result is produced by storing the account with the
 * SDK's own store and delivering a result Intent for request 100. For Facebook, a Graph-style JSON
 * object is handed to the app's profile callback. A known reader's library is checked in
 * "truyenhd_library".
 */
package com.elvavia.truyenhd.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.Accounts;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import login.FacebookLoginHelper;
import login.FacebookProfileCallback;
import stubserver.StubServer;

/** Each sign-in route ends with the user registered on the server and logged in, their library stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Login open() {
        Accounts.fresh();
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /** The server answered the register call: the app stores the account it returned. */
    private void assertRegistered(Activity login, String email, String name) {
        SharedPreferences user = login.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The register call is asynchronous, so the test waits for the email first. The name, the
        // id and the finish state are read only after that.
        Await.until(() -> email.equals(user.getString("user_email", "")));
        assertEquals(name, user.getString("user_name", ""));
        assertEquals(0, StubServer.gold(user.getString("user_id", ""))); // a user the server knows
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    private Login google(String email) {
        Login login = open();
        login.findViewById(R.id.login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The Google button must start sign-in with request code 100, which is the request
        // receiveResult answers below.
        assertEquals(100, signIn.requestCode);
        // What Google's sign-in screen hands back, having stored the account it signed in.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
        zbn.zbc(login).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account); // as its sign-in hub stores it, cache included
        // The account and a success status go into the result Intent under the
        // "googleSignInAccount" and "googleSignInStatus" keys.
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        return login;
    }

    @Test
    public void google() {
        // The expected name "new.reader" is the part of the email before "@".
        assertRegistered(google("new.reader@gmail.com"), "new.reader@gmail.com", "new.reader");
    }

    @Test
    public void knownReaderGetsTheirWholeLibraryStored() {
        SharedPreferences library = google("friend@truyenhd.test").getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
        // The library is stored after login, so the test waits until both entries are there: story
        // 101 stored as "yes" and story 104 as "no".
        Await.until(() -> library.getAll().size() == 2);
        assertEquals("yes", library.getString("101", ""));
        assertEquals("no", library.getString("104", ""));
    }

    @Test
    public void facebook() throws Exception {
        Robolectric.setupContentProvider(FacebookInitProvider.class); // the SDK's own start-up, which Robolectric does not run
        Login login = open();
        login.findViewById(R.id.login_facebook).performClick();
        assertEquals(64206, shadowOf(login).getNextStartedActivityForResult().requestCode);
        // The Graph API's answer for the signed-in person, handed to the app's profile callback.
        JSONObject me = new JSONObject().put("id", "77").put("name", "Người Dùng Facebook").put("email", "fb.user@example.com")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://graph.facebook.com/77/picture")));
        // Only the start of the Facebook screen is checked above, and no result is delivered to
        // it. The profile JSON is passed straight to onCompleted with a null second argument.
        new FacebookProfileCallback(new FacebookLoginHelper(login, login.callbackManager)).onCompleted(me, null);
        assertRegistered(login, "fb.user@example.com", "Người Dùng Facebook");
    }

    @Test
    public void zalo() {
        Login login = open();
        login.findViewById(R.id.login_zalo).performClick();
        // The click alone must lead to registration. The expected email is ZaloSDK.USER_ID
        // followed by "@zalo.me", and the expected name is ZaloSDK.USER_NAME.
        assertRegistered(login, ZaloSDK.USER_ID + "@zalo.me", ZaloSDK.USER_NAME);
    }
}
