/*
 * Opens the month-ticket story ranking and the user leaderboard directly by Intent, after a stub
 * server reset. The ranking must list stories in order of their seeded month tickets and label the
 * leader "Top 1". The leaderboard must put "Bạn Đọc" first and "Tác Giả" second, and tapping the
 * first name must open that user's profile. The h2000dp screen keeps all ranking rows laid out.
 */
package com.elvavia.truyenhd.ui.home.bxh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A story ranking and a user leaderboard, opened as the home ranking icons open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BXHRankingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        // Each test starts from a reset stub server with no logged-in user.
        Screen.freshServer(context);
    }

    @Test
    public void ticketRankingListsStoriesInTheServersOrder() {
        BXHTicket screen = Robolectric.buildActivity(BXHTicket.class, new Intent(context, BXHTicket.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.keyword_recycerview);
        // Waiting for the second story shows that the list has loaded past the leader.
        Screen.shows(list, "Hoa Nở Nơi Đô Thị");
        String shown = Screen.text(list);
        // month tickets in the seed: 2000 for Kiếm Đạo Độc Tôn, 1000 for Hoa Nở Nơi Đô Thị, none for the others
        assertTrue(shown, shown.indexOf("Kiếm Đạo Độc Tôn") < shown.indexOf("Hoa Nở Nơi Đô Thị"));
        // The stories with no tickets come after both ranked ones.
        assertTrue(shown, shown.indexOf("Hoa Nở Nơi Đô Thị") < shown.indexOf("Xuyên Không Làm Hoàng Hậu"));
        assertTrue(shown, shown.contains("Top 1"));
    }

    @Test
    public void leaderboardShowsTheTopUserAndOpensTheirProfile() {
        Activity screen = Robolectric.buildActivity(BXHUserExp.class, new Intent(context, BXHUserExp.class)).setup().get();
        // The top-1 name is filled in after the request returns, so the test waits for it.
        Await.until(() -> "Bạn Đọc".contentEquals(((android.widget.TextView) screen.findViewById(R.id.home_bxh_follower_top1_name)).getText()));
        assertEquals("Tác Giả", ((android.widget.TextView) screen.findViewById(R.id.home_bxh_follower_top2_name)).getText().toString());
        screen.findViewById(R.id.home_bxh_follower_top1_name).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Author.class.getName(), opened.getComponent().getClassName());
        // The top user is user 3, the account ExploreTest logs in as "Bạn Đọc".
        assertEquals("3", opened.getStringExtra("USER_ID"));
    }
}
