/*
 * Opens Taxonomy with slug, name and "keyword" extras, waits for the keyword's story to be listed,
 * and checks that a story outside it is absent. The bookmark button is then toggled twice.
 * Bookmarks live in "truyenhd_bookmark_keyword", keyed by slug with the display name as the value.
 */
package com.elvavia.truyenhd.ui.taxonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stories of a keyword, opened as a tag chip opens it, and bookmarking that keyword. */
@RunWith(RobolectricTestRunner.class)
public class TaxonomyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheKeywordsStoriesAndBookmarksIt() {
        Screen.freshServer(context);
        SharedPreferences bookmarks = context.getSharedPreferences("truyenhd_bookmark_keyword", 0);
        // Clearing first makes the first click an add, because a leftover "linh-di" key would turn
        // it into a removal.
        bookmarks.edit().clear().commit();
        Intent intent = new Intent(context, Taxonomy.class).putExtra("slug", "linh-di").putExtra("name", "Linh Dị").putExtra("taxonomy", "keyword");
        Taxonomy screen = Robolectric.buildActivity(Taxonomy.class, intent).setup().get();
        Screen.shows(screen.findViewById(R.id.keyword_recycerview), "Bí Ẩn Làng Sương Mù");
        assertFalse(Screen.text(screen.findViewById(R.id.keyword_recycerview)).contains("Kiếm Đạo Độc Tôn"));

        // The first click stores "linh-di" mapped to "Linh Dị", and the second click removes the
        // key.
        screen.bookmarkButton.performClick();
        assertEquals("Linh Dị", bookmarks.getString("linh-di", null));
        screen.bookmarkButton.performClick();
        assertFalse(bookmarks.contains("linh-di"));
    }
}
