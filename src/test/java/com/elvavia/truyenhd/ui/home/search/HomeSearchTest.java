/*
 * Types into the home search box and checks the results against the stub server. A three-letter
 * keyword lists the matching story but not the others, and the second tab shows the matching tag
 * with its count. A single letter leads, after a delay, to a toast asking for at least three
 * characters. Each test opens a new search screen on a reset server.
 */
package com.elvavia.truyenhd.ui.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Search from the home search box. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HomeSearch screen;
    private EditText box;

    @Before
    public void open() {
        Screen.freshServer(context);
        screen = Robolectric.buildActivity(HomeSearch.class, new Intent(context, HomeSearch.class)).setup().get();
        box = screen.findViewById(R.id.home_search_editext);
        // Lets the screen finish its startup work before any text is typed.
        Screen.settle();
    }

    @Test
    public void keywordFindsTheMatchingStoryAndTag() {
        box.setText("kiếm");
        Screen.shows(screen.findViewById(R.id.home_search_recycerview), "Kiếm Đạo Độc Tôn");
        // A story without "kiếm" in its title stays out of the results.
        assertFalse(Screen.text(screen.findViewById(R.id.home_search_recycerview)).contains("Hoa Nở Nơi Đô Thị"));
        screen.tabLayout.getTabAt(1).select();
        // The tab at index 1 lists tags, with each tag's story count in parentheses.
        Screen.shows(screen.findViewById(R.id.home_search_pager), "Kiếm Hiệp (1)");
    }

    @Test
    public void oneLetterShowsTheMinimumLengthWarning() {
        box.setText("k");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No toast appears within the first 2 seconds after typing.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // By 4 seconds the minimum-length toast has been shown, so the warning comes after a delay
        // of more than 2 s and at most 4 s.
        assertEquals("Nhập tối thiểu 3 ký tự để tìm kiếm", ShadowToast.getTextOfLatestToast());
    }
}
