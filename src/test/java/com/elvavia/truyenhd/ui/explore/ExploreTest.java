/*
 * Opens MainActivity as user 3 with one story in reading history and switches to the Explore tab.
 * It checks the suggestion list and the followed-users list. Suggestions must include a story that
 * shares a keyword with the one read, and must leave out both that story and the 18+ story. The
 * followed-users list shows the followed author's stories, again without the 18+ one. Tapping the
 * first rows opens the story screen and the author profile with the matching ids. The tall h4000dp
 * screen lets every row lay out without scrolling.
 */
package com.elvavia.truyenhd.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.home.Screen;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import explore.ExploreFragment;

/** The Explore tab suggests stories like the ones read, and lists the stories of followed users. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ExploreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void suggestsFromHistoryAndShowsFollowedUsers() {
        // Resets the stub server and logs out before logging in user 3.
        Screen.freshServer(context);
        Screen.logIn(context, "3", "friend@truyenhd.test", "2024-01-03 10:00:00", "key-friend", "Bạn Đọc");
        // the reader has read "Hoa Nở Nơi Đô Thị" (102); "Xuyên Không Làm Hoàng Hậu" shares a keyword with it
        context.getSharedPreferences("history", 0).edit().clear().putString("102",
                new Gson().toJson(new HistoryParam("1021", "", "Chương 1", "Hoa Nở Nơi Đô Thị", "1000", "102"))).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching tabs through the bottom navigation is what adds the Explore fragment.
        main.navView.setSelectedItemId(R.id.navigation_explore);
        Screen.settle();
        // The Explore fragment is looked up by the tag "fragment2".
        View root = ((ExploreFragment) main.getSupportFragmentManager().findFragmentByTag("fragment2")).getView();
        RecyclerView suggest = root.findViewById(R.id.explore_suggest_recyclerview);
        Screen.shows(suggest, "Xuyên Không Làm Hoàng Hậu");
        String shown = Screen.text(suggest);
        // The story already read is not suggested back.
        assertFalse(shown, shown.contains("Hoa Nở Nơi Đô Thị"));
        // The 18+ story is excluded from suggestions too.
        assertFalse(shown, shown.contains("Đêm Trăng Đỏ"));
        // user 3 follows the author (user 2): their stories, without the 18+ one
        RecyclerView users = root.findViewById(R.id.explore_users_recyclerview);
        Screen.shows(users, "Kiếm Đạo Độc Tôn");
        assertFalse(Screen.text(users).contains("Đêm Trăng Đỏ"));

        suggest.getChildAt(0).findViewById(R.id.layout).performClick();
        Intent story = shadowOf(main).getNextStartedActivity();
        assertEquals(Truyen.class.getName(), story.getComponent().getClassName());
        // The first suggestion row opens the story screen with ID "104".
        assertEquals("104", story.getStringExtra("ID"));
        users.getChildAt(0).findViewById(R.id.user_avatar).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(Author.class.getName(), profile.getComponent().getClassName());
        // Tapping the avatar in the first followed-users row opens the profile of user 2, the
        // author user 3 follows.
        assertEquals("2", profile.getStringExtra("USER_ID"));
    }
}
