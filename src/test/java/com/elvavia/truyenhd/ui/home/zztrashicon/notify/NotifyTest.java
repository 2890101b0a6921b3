/*
 * Covers the announcements list and the detail screen of one announcement. The list test seeds the
 * server, opens HomeNews and checks the order of two items. The outage test stops the stub server,
 * waits for the spinner to hide, expects a Popup to be started, and restarts the server in finally
 * so the tests after it find the server up. The detail test logs in as user 3, opens announcement
 * 501, waits for its body in the WebView, and posts a comment through the "add_comment" dialog. It
 * then opens a new screen to see that comment loaded from the server.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.home.Screen;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.Notify;
import com.elvavia.truyenhd.ui.popup.Popup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The announcements list, one announcement (POST_ID, as a list item opens it) and a comment on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotifyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listShowsTheAnnouncements() {
        Screen.freshServer(context);
        HomeNews list = Robolectric.buildActivity(HomeNews.class, new Intent(context, HomeNews.class)).setup().get();
        Screen.shows(list.recyclerView, "Hướng dẫn nạp Vàng an toàn");
        String shown = Screen.text(list.recyclerView);
        // The indexOf positions compare the order of the two rendered titles: the maintenance
        // notice must come before the gold top-up guide. The text is read only after the later
        // title is shown.
        assertTrue(shown, shown.indexOf("Thông báo bảo trì hệ thống") < shown.indexOf("Hướng dẫn nạp Vàng an toàn"));
    }

    @Test
    public void listWithTheServerDownStopsTheSpinnerAndSaysSo() {
        StubServer.stop();
        try {
            HomeNews list = Robolectric.buildActivity(HomeNews.class, new Intent(context, HomeNews.class)).setup().get();
            // The spinner going to GONE marks the end of the failed call. Only after that is the
            // started Popup taken from the activity's shadow.
            Await.until(() -> list.progressBar.getVisibility() == View.GONE);
            assertEquals(Popup.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // This runs even when an assertion fails, because the stub server is shared with every
            // later test.
            StubServer.ensureStarted();
        }
    }

    @Test
    public void announcementShowsItsTextAndAPostedComment() {
        Screen.freshServer(context);
        Screen.logIn(context, "3", "friend@truyenhd.test", "2024-01-03 10:00:00", "key-friend", "Bạn Đọc");
        Notify screen = open();
        Screen.shows(screen.getWindow().getDecorView(), "Thông báo bảo trì hệ thống");
        WebView content = screen.findViewById(R.id.notify_detail_webview);
        // The body reaches the WebView through loadDataWithBaseURL. The shadow records the last
        // such call, and that record stays null until the content has been loaded, so it is
        // null-checked before its data is read.
        Await.until(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null
                && shadowOf(content).getLastLoadDataWithBaseURL().data.contains("bảo trì từ 1h đến 3h sáng"));

        // The seeded comment must be visible on tab 1 before the add control is clicked, so the
        // new comment is added to a list that has already loaded.
        screen.tabLayout.getTabAt(1).select();
        Screen.shows(screen.getWindow().getDecorView(), "Bảo trì có lâu không ạ?");
        screen.findViewById(R.id.notify_comment_add_layout).performClick();
        // Settling lets the dialog fragment commit, so findFragmentByTag("add_comment") can find
        // it.
        Screen.settle();
        DialogFragment popup = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("add_comment");
        ((EditText) popup.getDialog().findViewById(R.id.truyen_comment_content)).setText("Cảm ơn BQT đã báo trước!");
        popup.getDialog().findViewById(R.id.truyen_comment_send).performClick();
        // Posting is asynchronous, so the test waits for the toast that starts with the success
        // text before it reopens the screen.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thành công!"));

        // A new Notify instance fetches the comments again, so seeing the posted text proves that
        // the server stored it.
        Notify again = open();
        again.tabLayout.getTabAt(1).select();
        Screen.shows(again.getWindow().getDecorView(), "Cảm ơn BQT đã báo trước!");
    }

    private Notify open() {
        // The "501" POST_ID extra selects the seeded announcement. Every call builds a new
        // activity through setup().
        return Robolectric.buildActivity(Notify.class, new Intent(context, Notify.class).putExtra("POST_ID", "501")).setup().get();
    }
}
