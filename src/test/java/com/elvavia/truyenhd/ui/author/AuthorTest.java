/*
 * Tests the Author profile screen against the stub server: the profile and its stories load,
 * following is stored, donations move gold and too large ones are refused, the donate sheet
 * survives recreation, a second fan fills the podium, and self-donation is refused. A server
 * answering 500 must still end the loading state. profile() opens the screen and waits for the
 * view model's data; donate() opens the sheet from the menu and waits for the fragment tagged
 * "donate".
 */
package com.elvavia.truyenhd.ui.author;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.testutil.ServerError;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.author.DonateDialog;
import stubserver.StubServer;

/** A profile with its stories, following, and donating gold to its author. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest extends WalletTestBase {

    /**
     * A non-null authorParam marks the profile response as applied.
     */
    private Author profile(String userId) {
        Author author = open(Author.class, new Intent(context, Author.class).putExtra("USER_ID", userId));
        Await.until(() -> author.viewModel.authorParam != null);
        return author;
    }

    private DonateDialog donate(Author author) {
        // The sheet is added asynchronously after the menu click, so the lookup waits before
        // casting.
        shadowOf(author).clickMenuItem(R.id.author_menu_donate);
        Await.until(() -> author.getSupportFragmentManager().findFragmentByTag("donate") != null);
        return (DonateDialog) author.getSupportFragmentManager().findFragmentByTag("donate");
    }

    @Test
    public void profileShowsAuthorAndStoriesAndFollowIsStored() {
        Author author = profile("2");
        assertEquals("Tác Giả", author.authorName.getText().toString());
        awaitShown(author, "Kiếm Đạo Độc Tôn");
        assertEquals("Theo Dõi", author.followingText.getText().toString());
        author.followingButton.performClick();
        Await.until(() -> author.followingText.getText().toString().equals("Bỏ Theo Dõi"));
        // A newly opened screen shows the followed state, so that state comes from the server and
        // not from the first screen's memory.
        assertEquals("Bỏ Theo Dõi", profile("2").followingText.getText().toString());
    }

    @Test
    public void profileTheServerFailsStopsLoading() throws Exception {
        // try-with-resources restores the stub server through close() even if the wait throws.
        try (ServerError down = new ServerError()) {
            Author author = open(Author.class, new Intent(context, Author.class).putExtra("USER_ID", "2"));
            Await.until(() -> author.progressBar.getVisibility() == View.GONE && !author.followRequested);
        }
    }

    @Test
    public void donationMovesGoldAndTooMuchIsRefused() {
        // User 1 starts with 15000 gold. After one donation user 2 holds 10000 and user 1 holds
        // 5000, so a donation is 10000. The second donation needs 10000 but only 5000 is left, so
        // it is refused and both balances stay as they were.
        StubServer.giveGold("1", 15000);
        Author author = profile("2");
        donate(author).requireView().findViewById(R.id.author_donate_ajax).performClick();
        Await.until(() -> StubServer.gold("2") == 10000);
        assertEquals(5000, StubServer.gold("1"));
        awaitShown(author, "Độc Giả");
        // Waiting for the first sheet to close ensures that donate() finds the new sheet and not
        // the old one.
        Await.until(() -> author.getSupportFragmentManager().findFragmentByTag("donate") == null);
        donate(author).requireView().findViewById(R.id.author_donate_ajax).performClick();
        // The refusal is checked without waiting: the Popup is started on the click itself, with
        // no server call.
        assertEquals("Bạn không đủ Vàng, vui lòng nạp thêm", started(author, Popup.class).getStringExtra("status"));
        assertEquals(5000, StubServer.gold("1"));
        assertEquals(10000, StubServer.gold("2"));
    }

    @Test
    public void theDonateSheetComesBackAfterRecreateAndStillDonates() {
        StubServer.giveGold("1", 15000);
        ActivityController<Author> c = Robolectric.buildActivity(Author.class, new Intent(context, Author.class).putExtra("USER_ID", "2")).setup();
        Await.until(() -> c.get().viewModel.authorParam != null);
        donate(c.get());
        // recreate() destroys and rebuilds the activity; the fragment manager restores the sheet
        // under the same tag, and the restored sheet must still be able to donate.
        c.recreate();
        ((DonateDialog) c.get().getSupportFragmentManager().findFragmentByTag("donate")).requireView().findViewById(R.id.author_donate_ajax).performClick();
        Await.until(() -> StubServer.gold("2") == 10000);
        assertEquals(5000, StubServer.gold("1"));
    }

    @Test
    public void aSecondFanFillsTheSecondPodiumSlot() {
        StubServer.giveGold("1", 15000);
        Author author = profile("2");
        // Tab 3 shows the fan podium; the first slot holds the existing fan and the second slot
        // stays GONE until another user donates.
        author.tabLayout.getTabAt(3).select();
        Await.until(() -> author.findViewById(R.id.author_fan_top1_name) != null
                && ((TextView) author.findViewById(R.id.author_fan_top1_name)).getText().toString().equals("Bạn Đọc"));
        assertEquals(View.GONE, author.findViewById(R.id.author_fan_top2).getVisibility());
        // The logged-in reader's donation must fill slot 2 with its name and make the slot
        // visible.
        donate(author).requireView().findViewById(R.id.author_donate_ajax).performClick();
        Await.until(() -> ((TextView) author.findViewById(R.id.author_fan_top2_name)).getText().toString().equals("Độc Giả"));
        assertEquals(View.VISIBLE, author.findViewById(R.id.author_fan_top2).getVisibility());
    }

    @Test
    public void donatingToYourselfIsRefused() {
        // Logged in as the profile's own author, the menu click starts the refusal Popup at once,
        // before any sheet opens.
        login("2", "author@truyenhd.test", "2024-01-02 10:00:00", "key-author", "Tác Giả");
        Author author = profile("2");
        shadowOf(author).clickMenuItem(R.id.author_menu_donate);
        assertEquals("Bạn không thể donate cho chính bản thân mình", started(author, Popup.class).getStringExtra("status"));
    }
}
