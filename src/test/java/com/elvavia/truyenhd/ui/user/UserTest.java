/*
 * Checks the Account tab of MainActivity against the stub server. The test signs in user 1 through
 * Accounts, stores an avatar URL, and gives the user 12345 gold on the server. It then selects the
 * account tab and polls until the gold, the name and the avatar are shown. Next it logs out
 * through a confirmation with code 105 and expects zero gold, the anonymous name and no login.
 * Native graphics mode is needed because the avatar check compares real pixel values.
 */
package com.elvavia.truyenhd.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.time.Duration;

import app.network.NumberFormatter;
import app.network.UserHelper;
import util.HashUtil;
import stubserver.StubServer;

/** The Account tab shows the server's gold, the user's name and avatar; logout clears them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTest {
    @Test
    public void showsGoldAndNameThenLogsOut() throws Exception {
        Accounts.fresh();
        Accounts.logIn("1");
        // a Google avatar as login stores it: the Account tab loads it from the configured image host
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_avatar", "https://lh3.googleusercontent.com/a/photo-1").commit();
        // The expected image is fetched directly from the configured base URL plus the avatar's
        // path. The check therefore compares against whatever the image host serves, not a fixed
        // pixel value.
        Bitmap served = BitmapFactory.decodeStream(new URL(HashUtil.getBaseUrl() + "/a/photo-1").openStream());
        StubServer.giveGold("1", 12345);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_account);
        // The expected text goes through the same NumberFormatter, so the test does not depend on
        // how 12345 is grouped.
        Await.until(() -> text(main, R.id.user_gold).equals(NumberFormatter.formatNumberString("12345")));
        assertEquals("Độc Giả", text(main, R.id.user_displayname));
        ImageView avatar = main.findViewById(R.id.user_avatar);
        // Polling continues until the drawable is a BitmapDrawable whose top-left pixel matches
        // the served image; any other drawable keeps the wait going.
        Await.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == served.getPixel(0, 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // rows ignore taps within a second of the last
        main.findViewById(R.id.user_list_logout).performClick();
        // The logout row starts a confirmation for a result with the extra "code" 105. The test
        // answers with result code 105 and an empty intent.
        ShadowActivity.IntentForResult confirm = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(105, confirm.intent.getIntExtra("code", 0));
        shadowOf(main).receiveResult(confirm.intent, 105, new Intent());
        Await.until(() -> text(main, R.id.user_gold).equals("0"));
        assertEquals(main.getString(R.string.trans_anonymous), text(main, R.id.user_displayname));
        assertFalse(UserHelper.isLoggedIn(main));
    }

    /**
     * Returns "" when the view is absent, so the polling conditions stay false instead of throwing
     * while the account tab's views are not there yet.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
