/*
 * Seeds two bookmarked keywords, opens the genre and tag screen, and checks that genres show on
 * the first tab. On the third tab it checks that the bookmarks are listed and that the tab badge
 * counts them. Tapping a bookmarked tag must open the Taxonomy screen with that tag's slug.
 */
package com.elvavia.truyenhd.ui.home.homecategory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.Screen;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Genres and the bookmarked keywords, as the home "tags" icon opens them. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsGenresAndBookmarksAndOpensATag() {
        // Bookmarks are stored as slug → display name; clear() drops any from earlier tests first.
        context.getSharedPreferences("truyenhd_bookmark_keyword", 0).edit().clear()
                .putString("linh-di", "Linh Dị").putString("sung", "Sủng").commit();
        HomeCategory screen = Robolectric.buildActivity(HomeCategory.class, new Intent(context, HomeCategory.class)).setup().get();
        Screen.shows(screen.getWindow().getDecorView(), "#Cận Đại");

        // The tab at index 2 lists the bookmarked keywords.
        screen.tabLayout.getTabAt(2).select();
        Screen.shows(screen.getWindow().getDecorView(), "#Linh Dị");
        // The badge equals the number of bookmarks seeded, 2.
        assertEquals(2, screen.tabLayout.getTabAt(2).getBadge().getNumber());

        TextView linhDi = findText(screen.getWindow().getDecorView(), "#Linh Dị");
        linhDi.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Taxonomy.class.getName(), opened.getComponent().getClassName());
        assertEquals("linh-di", opened.getStringExtra("slug"));
    }

    /**
     * findViewsWithText matches case-insensitive substrings, so the same text can match other
     * views; only a visible tag cell with the tag adapter's id is accepted.
     */
    private static TextView findText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.getId() == R.id.home_category_class_adapter_textview && v.isShown()) return (TextView) v;
        // Fails the test when no visible tag cell shows the text.
        throw new AssertionError("no tag " + text);
    }
}
