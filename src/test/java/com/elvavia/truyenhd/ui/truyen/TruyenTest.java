/*
 * Opens the story page for story 101 on a freshly reset stub server and drives its actions: adding
 * to the library, rating, commenting, buying the combo, voting tickets, and recreating the
 * activity. Local helpers idle the main looper: settle for 200 ms, and waitClickThrottle for 1100
 * ms between clicks. text gathers the text of visible TextViews, and shows polls until the
 * expected text appears. logIn writes user 1 straight into the "user" preferences, and
 * StubServer.gold("1") and library("1") then read that user's state. nextStarted waits on the
 * application's started-activity queue.
 */
package com.elvavia.truyenhd.ui.truyen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.truyen.ticket.TruyenTicket;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import app.network.ApiService;
import app.network.UserHelper;
import stubserver.StubServer;

/** The story page opened as a story card opens it, and its actions against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TruyenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        // The server is started before it is reset, so a stop left by another test class does not
        // break the reset.
        StubServer.ensureStarted();
        StubServer.reset();
    }

    private void logIn() {
        context.getSharedPreferences("user", 0).edit().putString("user_id", "1").putString("user_email", "reader@truyenhd.test")
                .putString("user_registered", "2024-01-01 10:00:00").putString("user_activation_key", "key-reader").putString("user_name", "Độc Giả").commit();
    }

    private static void settle() {
        // Advances the main looper clock by 200 ms so that posted UI work and delayed callbacks
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The text of every shown TextView under the view. */
    private static String text(View v) {
        // A view that is not VISIBLE contributes nothing, and neither do its children. A visible
        // TextView adds its text and a newline, and then the children follow in order. For a
        // visible layout holding a shown "A" and a gone "B", the result is "A\n".
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(text(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private static void shows(View v, String expected) {
        // Each poll settles first, so posted work runs before the text is read again.
        Await.until(() -> { settle(); return text(v).contains(expected); });
    }

    private Truyen open() {
        Truyen page = Robolectric.buildActivity(Truyen.class, new Intent(context, Truyen.class).putExtra("ID", "101")).setup().get();
        shows(page.findViewById(R.id.truyen_title), "Kiếm Đạo Độc Tôn");
        // After the title shows, 1100 ms pass on the looper clock, so the test's first click comes
        // at least that long after loading.
        waitClickThrottle();
        return page;
    }

    private void tab(Truyen page, int i) {
        ((TabLayout) page.findViewById(R.id.truyen_layout)).getTabAt(i).view.performClick();
        settle();
    }

    private View popup(Truyen page, String tag) {
        // Settling first lets the dialog fragment be added and get a view before it is looked up
        // by tag.
        settle();
        Fragment f = page.getSupportFragmentManager().findFragmentByTag(tag);
        return f.requireView();
    }

    private Intent nextStarted() {
        // peekNextStartedActivity waits without consuming. getNextStartedActivity then removes the
        // Intent, so the next call sees the activity started after it.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void waitClickThrottle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void showsTheStoryItsAuthorAndChapters() {
        Truyen page = open();
        assertEquals("Mặc Vân", ((TextView) page.findViewById(R.id.truyen_author_name)).getText().toString());
        shows(page.findViewById(R.id.truyen_pager), "Chương 6: Lời thề dưới trăng");
        tab(page, 1);
        // The default tab lists chapter 6 first, and tab 1 lists chapters starting from chapter 1.
        shows(page.findViewById(R.id.truyen_pager), "Chương 1: Thiếu niên bên suối");
    }

    @Test
    public void theStoryPageSurvivesRecreation() {
        ActivityController<Truyen> c = Robolectric.buildActivity(Truyen.class, new Intent(context, Truyen.class).putExtra("ID", "101")).setup();
        shows(c.get().findViewById(R.id.truyen_title), "Kiếm Đạo Độc Tôn");
        // After recreate, c.get() returns the new instance, so views are looked up again rather
        // than reused.
        c.recreate();
        shows(c.get().findViewById(R.id.truyen_title), "Kiếm Đạo Độc Tôn");
    }

    @Test
    public void libraryNeedsLoginThenAddsOnTheServer() {
        Truyen page = open();
        page.findViewById(R.id.truyen_footer_library).performClick();
        // No user is stored yet, so the library click starts Login.
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());

        logIn();
        // Clicks on the same control are spaced 1100 ms apart.
        waitClickThrottle();
        page.findViewById(R.id.truyen_footer_library).performClick();
        // The server marks story 101 as "0" in user 1's library, and the local "truyenhd_library"
        // copy stores "no".
        Await.until(() -> "0".equals(StubServer.library("1").get("101")));
        assertEquals("no", context.getSharedPreferences("truyenhd_library", 0).getString("101", ""));
    }

    @Test
    public void ratingIsStoredAndShown() {
        logIn();
        Truyen page = open();
        page.findViewById(R.id.truyen_rating_layout).performClick();
        View sheet = popup(page, "rating");
        ((RatingBar) sheet.findViewById(R.id.truyen_rating_popup_rating)).setRating(9);
        sheet.findViewById(R.id.truyen_rating_popup_click).performClick();
        // The count rises from the 4 seeded ratings to 5.
        shows(page.findViewById(R.id.truyen_rating_text), "trên tổng số 5 lượt đánh giá");

        // A newly opened page reads the rating from the server, so the average of 8.6/10 over 5
        // ratings is the stored value, not only the local one.
        shows(open().findViewById(R.id.truyen_rating_text), "8.6/10 trên tổng số 5 lượt đánh giá");
    }

    @Test
    public void theRatingSheetComesBackAfterRecreationAndStillRates() {
        logIn();
        ActivityController<Truyen> c = Robolectric.buildActivity(Truyen.class, new Intent(context, Truyen.class).putExtra("ID", "101")).setup();
        shows(c.get().findViewById(R.id.truyen_title), "Kiếm Đạo Độc Tôn");
        waitClickThrottle();
        c.get().findViewById(R.id.truyen_rating_layout).performClick();
        settle();
        // The rating sheet is open when the activity is recreated. The new instance must bring it
        // back under the "rating" tag so it can still submit.
        c.recreate();
        // The reloaded page still shows the 4 seeded ratings until the restored sheet sends a new
        // one.
        shows(c.get().findViewById(R.id.truyen_rating_text), "trên tổng số 4 lượt đánh giá");
        View sheet = popup(c.get(), "rating");
        ((RatingBar) sheet.findViewById(R.id.truyen_rating_popup_rating)).setRating(9);
        sheet.findViewById(R.id.truyen_rating_popup_click).performClick();
        shows(c.get().findViewById(R.id.truyen_rating_text), "trên tổng số 5 lượt đánh giá");
    }

    @Test
    public void theCommentSheetComesBackAfterRecreationAndStillPosts() {
        logIn();
        ActivityController<Truyen> c = Robolectric.buildActivity(Truyen.class, new Intent(context, Truyen.class).putExtra("ID", "101")).setup();
        shows(c.get().findViewById(R.id.truyen_title), "Kiếm Đạo Độc Tôn");
        waitClickThrottle();
        tab(c.get(), 2);
        shows(c.get().findViewById(R.id.truyen_pager), "Truyện hay quá, mong tác giả ra chương đều!");
        c.get().findViewById(R.id.truyen_comment_add_layout).performClick();
        settle();
        c.recreate();
        // The "add_comment" sheet is looked up on the recreated instance, and its title proves
        // that it was restored.
        View sheet = popup(c.get(), "add_comment");
        assertEquals("Thêm Bình Luận", ((TextView) sheet.findViewById(R.id.truyen_comment_title)).getText().toString());
        ((TextView) sheet.findViewById(R.id.truyen_comment_content)).setText("Chương mới hay lắm!");
        sheet.findViewById(R.id.truyen_comment_send).performClick();
        Await.until(() -> "Thành công!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyCommentIsRefusedAndAPostedOneIsListed() {
        logIn();
        Truyen page = open();
        tab(page, 2);
        shows(page.findViewById(R.id.truyen_pager), "Truyện hay quá, mong tác giả ra chương đều!");
        page.findViewById(R.id.truyen_comment_add_layout).performClick();
        View sheet = popup(page, "add_comment");
        sheet.findViewById(R.id.truyen_comment_send).performClick();
        // An empty comment only shows this alert, and the same sheet is then reused to post real
        // text.
        assertEquals("Vui lòng nhập nội dung", ((TextView) sheet.findViewById(R.id.truyen_comment_alert)).getText().toString());

        ((TextView) sheet.findViewById(R.id.truyen_comment_content)).setText("Chương mới hay lắm!");
        sheet.findViewById(R.id.truyen_comment_send).performClick();
        Await.until(() -> "Thành công!".equals(ShadowToast.getTextOfLatestToast()));

        // A newly opened page loads the comments from the server, so the posted text appearing
        // proves that it was stored.
        Truyen again = open();
        tab(again, 2);
        shows(again.findViewById(R.id.truyen_pager), "Chương mới hay lắm!");
    }

    @Test
    public void comboNeedsGoldThenIsBought() {
        logIn();
        Truyen page = open();
        shows(page.findViewById(R.id.truyen_combo_layout), "Ủng hộ 800 Vàng để mua combo truyện");
        page.findViewById(R.id.truyen_combo_click).performClick();
        View sheet = popup(page, "combo");
        sheet.findViewById(R.id.truyen_combo_popup_buy).performClick();
        // User 1 starts with too little gold, so the buy click starts a Popup with code 100
        // instead of buying.
        assertEquals(100, nextStarted().getIntExtra("code", 0));

        // 1000 gold minus the 800 price leaves 200, which is checked after the purchase.
        StubServer.giveGold("1", 1000);
        waitClickThrottle();
        sheet.findViewById(R.id.truyen_combo_popup_buy).performClick();
        Intent done = nextStarted();
        assertEquals(Popup.class.getName(), done.getComponent().getClassName());
        assertEquals(104, done.getIntExtra("code", 0));
        assertEquals(200, StubServer.gold("1"));
        // Once the combo is bought, its offer block is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.truyen_combo_layout).getVisibility());
    }

    @Test
    public void aTicketVoteShowsInTheTicketStats() {
        logIn();
        StubServer.giveGold("1", 20000);
        Truyen page = open();
        page.findViewById(R.id.truyen_ticket_add_layout).performClick();
        View sheet = popup(page, "add_ticket");
        shows(sheet.findViewById(R.id.truyen_ticket_new_ticket1), "20,000");
        sheet.findViewById(R.id.truyen_ticket_new_send).performClick();
        Intent stats = nextStarted();
        // The send starts TruyenTicket, and the screen is then built from that same Intent so that
        // it receives its extras.
        assertEquals(TruyenTicket.class.getName(), stats.getComponent().getClassName());

        TruyenTicket screen = Robolectric.buildActivity(TruyenTicket.class, stats).setup().get();
        shows(screen.findViewById(R.id.truyen_ticket_lists_recyclerview), "Độc Giả");
        // The stats pager shows 10000 once the vote is recorded.
        assertTrue(text(screen.findViewById(R.id.truyen_ticket_pager)).contains("10000"));
        // two votes fit on one page of 10: no page buttons
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.truyen_ticket_lists_pagination)).getChildCount());
    }

    @Test
    public void topFansAreListedInTheServersOrder() throws Exception {
        logIn();
        StubServer.giveGold("1", 10000);
        HashMap<String, String> vote = UserHelper.buildUserParams(context);
        vote.put("ID", "101");
        vote.put("ticket", "10000");
        // User 1 votes 10000 tickets for story 101 through the API before the screen opens, so the
        // top-fan list includes this vote.
        ApiService.instance.postUserTruyenTicket(vote).execute();

        Intent intent = new Intent(context, TruyenTicket.class).putExtra("ID", "101").putExtra("truyen_title", "Kiếm Đạo Độc Tôn");
        TruyenTicket screen = Robolectric.buildActivity(TruyenTicket.class, intent).setup().get();
        // Top 2 is waited on. Top 1 is "Độc Giả" with 10000 from this vote, and top 2 is "Bạn Đọc"
        // with 2000. The order is the server's.
        shows(screen.findViewById(R.id.home_bxh_follower_top2_name), "Bạn Đọc");
        assertEquals("Độc Giả", ((TextView) screen.findViewById(R.id.home_bxh_follower_top1_name)).getText().toString());
        assertEquals("10000", ((TextView) screen.findViewById(R.id.home_bxh_follower_top1_number)).getText().toString());
        assertEquals("2000", ((TextView) screen.findViewById(R.id.home_bxh_follower_top2_number)).getText().toString());
    }
}
