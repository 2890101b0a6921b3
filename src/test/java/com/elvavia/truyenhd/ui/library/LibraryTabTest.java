/*
 * Drives MainActivity into its Library bottom tab and the three inner pages: history, read from
 * the "history" SharedPreferences; the user's library on the stub server; and purchased combos.
 * openTab builds the activity, jumps to the page without animation, and returns the view of the
 * first child fragment of the requested type. confirm takes the Popup that the screen started,
 * presses its button, and feeds the result back to main. main is set only by openTab and read by
 * confirm and the badge checks, so openTab must run first in each test. Tests that need server
 * data log in as user 3.
 */
package com.elvavia.truyenhd.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.Screen;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;

import app.network.ApiService;
import app.network.UserHelper;
import history.HistoryFragment;
import library.LibraryFragment2;
import library.combo.LibraryComboFragment;
import stubserver.StubServer;

/** The Library tab's history, "Tủ Truyện" and "Mua Combo" tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class LibraryTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every openTab call. confirm and the tab-badge checks read it, so they work only
     * after openTab.
     */
    private MainActivity main;

    private void logIn() {
        Screen.logIn(context, "3", "friend@truyenhd.test", "2024-01-03 10:00:00", "key-friend", "Bạn Đọc");
    }

    /** Opens the Library bottom tab, then its inner tab, and returns that tab's view. */
    private View openTab(int tab, Class<? extends Fragment> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navView.setSelectedItemId(R.id.navigation_library);
        Screen.settle();
        // The library fragment is looked up by its "fragment3" tag after settling, once the
        // bottom-tab switch has committed.
        LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().findFragmentByTag("fragment3");
        // straight to the page: under Robolectric, a page filled while the tab's slide runs can miss its layout
        library.viewPager.setCurrentItem(tab, false);
        Screen.settle();
        // Only the library's child fragments are searched, and the first one of the requested type
        // is returned. If none matches, an AssertionError names the type.
        for (Fragment f : library.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Confirms the Popup 105 the screen opened, and hands its answer back. */
    private void confirm() {
        // getNextStartedActivity removes the Intent from the queue, so each call to confirm
        // consumes one started activity, and that activity must be the Popup.
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(Popup.class.getName(), popup.getComponent().getClassName());
        // The default of 0 makes a missing "code" extra fail this check instead of passing by
        // accident.
        assertEquals(105, popup.getIntExtra("code", 0));
        Popup p = Robolectric.buildActivity(Popup.class, popup).setup().get();
        p.findViewById(R.id.popup_basic1_button).performClick();
        // The Popup's result code is handed to main as the answer to the original Intent.
        // PopupTest shows the button returns 105. Delivering this result is what carries out the
        // deletion that was asked for.
        shadowOf(main).receiveResult(popup, shadowOf(p).getResultCode(), null);
    }

    private static String json(String truyenId, String title, String chap, String time) {
        // The first field is the story id with "1" appended, so story 101 gives "1011". The second
        // field is empty, followed by the chapter, the title, the time and the story id. The time
        // strings decide the order of the list.
        return new Gson().toJson(new HistoryParam(truyenId + "1", "", chap, title, time, truyenId));
    }

    @Test
    public void historyListsNewestFirstAndDeletes() {
        Screen.freshServer(context);
        // two stories read, as the reader stores them: one JSON HistoryParam per story id
        context.getSharedPreferences("history", 0).edit().clear()
                .putString("101", json("101", "Kiếm Đạo Độc Tôn", "Chương 3", "1000"))
                .putString("103", json("103", "Bí Ẩn Làng Sương Mù", "Chương 1", "2000")).commit();
        View root = openTab(0, HistoryFragment.class);
        View list = root.findViewById(R.id.history_recycerview);
        // Story 103 has time "2000" and story 101 has "1000", so 103 is listed first. Each row
        // also shows its position out of the total, "1/2" and then "2/2".
        assertTrue(Screen.text(list), Screen.text(list).startsWith("Bí Ẩn Làng Sương Mù\nChương 1\n1/2\nKiếm Đạo Độc Tôn\nChương 3\n2/2"));

        ((RecyclerView) list).getChildAt(0).performLongClick();
        assertEquals("Đã chọn 1", Screen.text(root.findViewById(R.id.history_title)).trim());
        root.findViewById(R.id.history_delete_icon).performClick();
        confirm();
        // The deletion answer is delivered by confirm. Settling then lets the list redraw with the
        // one row left, which is now numbered "1/1".
        Screen.settle();
        assertEquals("Kiếm Đạo Độc Tôn\nChương 3\n1/1\n", Screen.text(list));
        assertEquals("1/200", Screen.text(root.findViewById(R.id.history_total)).trim());
        // The deleted entry is removed from the stored preferences too, not only from the list on
        // screen.
        assertFalse(context.getSharedPreferences("history", 0).contains("103"));
    }

    @Test
    public void pressAndHoldSelectsTheRow() {
        Screen.freshServer(context);
        context.getSharedPreferences("history", 0).edit().clear()
                .putString("101", json("101", "Kiếm Đạo Độc Tôn", "Chương 3", "1000")).commit();
        View root = openTab(0, HistoryFragment.class);
        View row = ((RecyclerView) root.findViewById(R.id.history_recycerview)).getChildAt(0);
        // a real press: down, held past the long-press time, then released
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("Đã chọn 1", Screen.text(root.findViewById(R.id.history_title)).trim());
    }

    @Test
    public void libraryListsTheUsersStoriesAndRemovesOne() {
        Screen.freshServer(context);
        logIn();
        View root = openTab(1, LibraryFragment2.class);
        View list = root.findViewById(R.id.library_recycerview);
        Screen.shows(list, "Kiếm Đạo Độc Tôn");
        String shown = Screen.text(list);
        // The server's order puts story 104 first as "1." and story 101 second as "2.".
        assertTrue(shown, shown.indexOf("1.\nXuyên Không Làm Hoàng Hậu") < shown.indexOf("2.\nKiếm Đạo Độc Tôn"));
        Screen.shows(root.findViewById(R.id.library_library_note), "1/2");

        // Row 0 holds story 104. Its notify button raises the note from "1/2" to "2/2", and the
        // server then records "1" for 104 in user 3's library.
        View row = ((RecyclerView) list).getChildAt(0);
        row.findViewById(R.id.library_library_adapter_notify).performClick();
        Screen.shows(root.findViewById(R.id.library_library_note), "2/2");
        assertEquals("1", StubServer.library("3").get("104"));
        row.findViewById(R.id.library_library_adapter_delete).performClick();
        confirm();
        // Deleting row 0 through confirm leaves one story, so the note reads "1/1".
        Screen.shows(root.findViewById(R.id.library_library_note), "1/1");
        // the "Tủ Truyện" tab's count drops to 1; the history tab's count stays as it was
        TabLayout tabs = ((LibraryFragment) main.getSupportFragmentManager().findFragmentByTag("fragment3")).tabLayout;
        assertEquals(1, tabs.getTabAt(1).getBadge().getNumber());
        assertEquals(0, tabs.getTabAt(0).getBadge().getNumber());
        assertFalse(Screen.text(list).contains("Xuyên Không Làm Hoàng Hậu"));
        // Only story 101 is left in user 3's library on the server.
        assertEquals("[101]", StubServer.library("3").keySet().toString());
    }

    @Test
    public void loggedOutLibraryOpensLoginThenLoads() {
        Screen.freshServer(context);
        View root = openTab(1, LibraryFragment2.class);
        // the "Mua Combo" page, laid out beside it, opens Login too; this one waits for its answer
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        while (login.requestCode < 0) login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
        logIn();
        // both Login intents are equal, so the answer goes straight to the activity's result registry
        main.getActivityResultRegistry().dispatchResult(login.requestCode, Activity.RESULT_OK, null);
        Screen.shows(root.findViewById(R.id.library_recycerview), "Kiếm Đạo Độc Tôn");
    }

    @Test
    public void combosListThePurchasedCombo() throws Exception {
        Screen.freshServer(context);
        logIn();
        // 800 gold is enough for the combo of story 101. The purchase is made straight through the
        // API, and a response code of 0 marks success before the combo page is opened.
        StubServer.giveGold("3", 800);
        HashMap<String, String> buy = UserHelper.buildUserParams(context);
        buy.put("ID", "101");
        assertEquals(0, ApiService.instance.postTruyenComboBuy(buy).execute().body().getCode());
        View list = openTab(2, LibraryComboFragment.class).findViewById(R.id.library_combo_recycerview);
        Screen.shows(list, "Kiếm Đạo Độc Tôn");
        // The exact text is the row number, the title and the price of 800, with nothing else
        // listed.
        assertEquals("1.\nKiếm Đạo Độc Tôn\n800\n", Screen.text(list));
    }
}
