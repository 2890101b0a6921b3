/*
 * Opens the chapter reader activities by Intent against the stub server and checks which layout
 * each shows and what it does. The layouts cover free, VIP and password chapters. A VIP chapter
 * needs gold: the first open without gold shows a popup, and once gold is given the next open
 * charges for the chapter and shows its text. A password chapter rejects a wrong password and
 * saves the right one per chapter. Other tests cover history after Next, offline Up navigation
 * from a deep link, and the older Chuong reader. Every test starts with a reset server, no
 * logged-in user and a PlayVoice binder registered for binding.
 */
package com.elvavia.truyenhd.ui.chuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.popup.Popup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

/** ChuongPlay, opened as the story page opens it, and Chuong, by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        freshServer();
        // binding ChuongPlay to the TTS service hands it the service's binder, as the system does
        PlayVoice voice = Robolectric.buildService(PlayVoice.class).create().get();
        // Registering the binder before any activity is built means the reader's bindService
        // succeeds without a real system service.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(new ComponentName(context, PlayVoice.class), voice.binder);
    }

    /**
     * Clearing the "user" preferences logs out any user left by an earlier test.
     */
    private void freshServer() {
        StubServer.ensureStarted();
        StubServer.reset();
        context.getSharedPreferences("user", 0).edit().clear().commit();
    }

    /** Seed user 1, the reader, who holds no gold. */
    private void logIn() {
        context.getSharedPreferences("user", 0).edit().putString("user_id", "1").putString("user_email", "reader@truyenhd.test")
                .putString("user_registered", "2024-01-01 10:00:00").putString("user_activation_key", "key-reader").commit();
    }

    /**
     * setup() runs the activity through create, start and resume, with "chap_id" as the chapter to
     * load.
     */
    private <T extends Activity> T open(Class<T> screen, String chapId) {
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("chap_id", chapId)).setup().get();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the HTML most recently handed to the chapter WebView through loadDataWithBaseURL.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.chap_free_webview)).getLastLoadDataWithBaseURL().data;
    }

    private static Intent started(Activity a) {
        // The array holds the result because a lambda cannot assign a local variable; the poll
        // stops at the first recorded activity start.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private void click(Activity a, int id) {
        // Resetting the last-buy timestamp to 0 before every click keeps an earlier purchase in
        // the same test from affecting the next attempt.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("truyenhd_last_buy_chap", 0).commit();
        a.findViewById(id).performClick();
    }

    @Test
    public void freeChapterNextAndHistory() {
        ChuongPlay play = open(ChuongPlay.class, "1001");
        Await.until(() -> shown(play, R.id.chuong_free_layout));
        assertTrue(page(play).contains("Lâm Phong xách thùng nước ra suối"));
        play.findViewById(R.id.chap_next1).performClick();
        Await.until(() -> page(play).contains("nửa thanh kiếm cổ"));
        assertTrue(((TextView) play.findViewById(R.id.truyen_toolbar_title)).getText().toString().endsWith(" - Chương 2: Thanh kiếm gãy"));
        // Reading history is keyed by story id, 101 here, and the JSON stored there names the
        // chapter just opened.
        assertTrue(context.getSharedPreferences("history", 0).getString("101", "").contains("\"chapId\":\"1002\""));
    }

    @Test
    public void vipChapterNeedsGold() {
        logIn();
        ChuongPlay play = open(ChuongPlay.class, "1003");
        Await.until(() -> shown(play, R.id.chuong_vip_layout));
        assertTrue(((TextView) play.findViewById(R.id.chap_vip_gold)).getText().toString().contains("500 Vàng"));
        click(play, R.id.chap_action_open);
        Intent popup = started(play);
        assertEquals(Popup.class.getName(), popup.getComponent().getClassName());
        // Without gold the open attempt starts a Popup with code 100, and the VIP layout stays on
        // screen.
        assertEquals(100, popup.getIntExtra("code", 0));
        assertTrue(shown(play, R.id.chuong_vip_layout));

        StubServer.giveGold("1", 600);
        click(play, R.id.chap_action_open);
        Await.until(() -> shown(play, R.id.chuong_free_layout));
        assertTrue(page(play).contains("kiếm ý đầu tiên"));
        // 600 gold given, 500 charged for the chapter, 100 left.
        assertEquals(100, StubServer.gold("1"));
    }

    @Test
    public void passwordChapter() {
        logIn();
        ChuongPlay play = open(ChuongPlay.class, "1006");
        Await.until(() -> shown(play, R.id.chuong_pass_layout));
        TextView password = play.findViewById(R.id.chap_pass_password);
        password.setText("sai");
        click(play, R.id.chap_pass_click);
        Intent popup = started(play);
        // A wrong password only produces a popup carrying the error status; the password layout
        // remains.
        assertEquals("Mật khẩu không đúng", popup.getStringExtra("status"));
        assertTrue(shown(play, R.id.chuong_pass_layout));

        password.setText("kiemdao");
        click(play, R.id.chap_pass_click);
        Await.until(() -> shown(play, R.id.chuong_free_layout));
        assertTrue(page(play).contains("Dưới ánh trăng"));
        // The accepted password is saved under the chapter id in its own preferences file.
        assertEquals("kiemdao", context.getSharedPreferences("truyenhd_chap_password", 0).getString("1006", ""));
    }

    @Test
    public void deepLinkedChapterOfflineUpGoesHome() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChuongPlay play = Robolectric.buildActivity(ChuongPlay.class, new Intent(context, ChuongPlay.class)
                .putExtra("chap_id", "1001").putExtra("source_activity", "deeplink")).setup().get();
        play.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Up from a chapter opened by deep link starts MainActivity, even offline.
        assertEquals(MainActivity.class.getName(), started(play).getComponent().getClassName());
    }

    @Test
    public void olderTtsReaderShowsChapter() {
        // The older reader loads the same free chapter into the same free layout and WebView.
        Chuong chuong = open(Chuong.class, "1001");
        Await.until(() -> shown(chuong, R.id.chuong_free_layout));
        assertTrue(page(chuong).contains("Lâm Phong xách thùng nước ra suối"));
    }
}
