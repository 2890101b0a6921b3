/*
 * Tests the Chap reader, opened with a "chap_id" extra. It checks which fragment appears in
 * R.id.chap_fragment for free, VIP and locked chapters, that a buy during the cooldown does not
 * block the main thread, and that the chapter read survives recreation. It also checks that a
 * failing unlock leaves the button usable, that destroying the screen mid-unlock does not crash,
 * and that the back key finishes the screen offline. Tests that reach the server start and reset
 * StubServer themselves.
 */
package com.elvavia.truyenhd.ui.chap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.testutil.ServerError;
import com.elvavia.truyenhd.ui.popup.Popup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.chapter.FreeChapterFragment;
import app.chapter.LockFragment;
import app.chapter.VipChapterFragment;

import com.elvavia.truyenhd.ui.user.Accounts;
import stubserver.StubServer;

/** The older reader Chap, started by an Intent, shows a free chapter and a locked chapter's panel. */
@RunWith(RobolectricTestRunner.class)
public class ChapTest {
    /**
     * The application context is used both to build Intents and to reach the default preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume; the chapter load still answers asynchronously, so
     * callers wait on the shown fragment.
     */
    private Chap open(String chapId) {
        return Robolectric.buildActivity(Chap.class, new Intent(context, Chap.class).putExtra("chap_id", chapId)).setup().get();
    }

    private static Fragment shown(Chap chap) {
        return chap.getSupportFragmentManager().findFragmentById(R.id.chap_fragment);
    }

    @Test
    public void showsFreeAndLockedChapters() {
        StubServer.ensureStarted();
        StubServer.reset();
        Chap chap = open("1001");
        Await.until(() -> shown(chap) instanceof FreeChapterFragment);
        assertEquals("Chương 1: Thiếu niên bên suối", ((TextView) chap.findViewById(R.id.chap_title)).getText().toString());
        WebView page = shown(chap).getView().findViewById(R.id.chap_free_webview);
        // Robolectric's WebView does not render; its shadow records the last loadDataWithBaseURL
        // call, so the check reads the HTML passed in.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Lâm Phong xách thùng nước ra suối"));

        Chap locked = open("1005");
        Await.until(() -> shown(locked) instanceof LockFragment);
    }

    @Test
    public void buyingRightAfterAnotherBuyKeepsTheScreenResponsive() {
        StubServer.ensureStarted();
        StubServer.reset();
        Accounts.logIn("1");
        Chap chap = open("1003");
        Await.until(() -> shown(chap) instanceof VipChapterFragment);
        // a second buy within the cooldown, after the screen's own double-tap guard
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("truyenhd_last_buy_chap", System.currentTimeMillis()).commit();
        long start = System.currentTimeMillis();
        chap.findViewById(R.id.chap_action_open).performClick();
        // The click must return within 1 s of wall time, so any blocking wait for the cooldown on
        // the main thread fails here.
        assertTrue(System.currentTimeMillis() - start < 1000);
        // Advancing another 2 s of looper time lets delayed work run, and that work is expected to
        // start an activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Await.until(() -> shadowOf(chap).getNextStartedActivity() != null);
    }

    @Test
    public void keepsTheChapterReadAcrossRecreation() {
        StubServer.ensureStarted();
        StubServer.reset();
        ActivityController<Chap> controller = Robolectric.buildActivity(Chap.class,
                new Intent(context, Chap.class).putExtra("chap_id", "1001")).setup();
        Await.until(() -> controller.get().chapParam != null);
        // Moving to chapter 1002 and recreating must show chapter 2's title, not a reload of the
        // Intent's 1001.
        controller.get().findViewById(R.id.chap_next2).performClick();
        Await.until(() -> "1002".equals(controller.get().chapParam.getID()));
        controller.recreate();
        Await.until(() -> controller.get().chapParam != null);
        assertEquals("Chương 2: Thanh kiếm gãy", ((TextView) controller.get().findViewById(R.id.chap_title)).getText().toString());
    }

    @Test
    public void unlockTheServerFailsLeavesTheButtonWorking() throws Exception {
        StubServer.ensureStarted();
        StubServer.reset();
        Accounts.logIn("1");
        Chap chap = open("1005");
        Await.until(() -> shown(chap) instanceof LockFragment);
        LockFragment lock = (LockFragment) shown(chap);
        // Inside this block the unlock gets HTTP 500, and fetching must clear. After close() the
        // server is stopped, so the next attempt fails to connect; the button still responds and
        // ends in a Popup.
        try (ServerError down = new ServerError()) {
            chap.findViewById(R.id.chap_lock_action_open).performClick();
            Await.until(() -> !lock.fetching);
        }
        StubServer.stop();
        chap.findViewById(R.id.chap_lock_action_open).performClick();
        Await.until(() -> !lock.fetching);
        assertEquals(Popup.class.getName(), shadowOf(chap).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWhileAnUnlockRunsDoesNotCrash() throws Exception {
        StubServer.ensureStarted();
        StubServer.reset();
        Accounts.logIn("1");
        StubServer.giveGold("1", 1000);
        ActivityController<Chap> controller = Robolectric.buildActivity(Chap.class,
                new Intent(context, Chap.class).putExtra("chap_id", "1005")).setup();
        Await.until(() -> shown(controller.get()) instanceof LockFragment);
        controller.get().findViewById(R.id.chap_lock_action_open).performClick();
        // The screen is torn down while the unlock request is in flight. User 1's gold dropping
        // from 1000 to 0 shows the server handled the unlock.
        controller.pause().stop().destroy();
        Await.until(() -> StubServer.gold("1") == 0);
        // The sleep gives OkHttp's thread time to post its answer, and idle() then runs it against
        // the destroyed activity. The test passes if nothing throws.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void backKeyOfflineFinishes() {
        // With no active network the device counts as offline; a back key-down must then finish
        // the activity.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Chap chap = open("1001");
        chap.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(chap.isFinishing());
    }
}
