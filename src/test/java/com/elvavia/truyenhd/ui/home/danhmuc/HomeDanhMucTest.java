package com.elvavia.truyenhd.ui.home.danhmuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home2.HomeActionClickListener;
import app.network.AppHelper;
import stubserver.StubServer;

/** The "Truyện Dịch" shortcut's category list, 8 stories in pages of 7. */
@RunWith(RobolectricTestRunner.class)
public class HomeDanhMucTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the list that a shortcut of the Home tab opens. */
    private HomeDanhMuc open(int shortcut) {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHelper.applyTheme(main);
        View home = LayoutInflater.from(main).inflate(R.layout.home, null);
        new HomeActionClickListener(main, home);
        home.findViewById(shortcut).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HomeDanhMuc.class, intent).setup().get();
    }

    @Test
    public void genreAndReaderShortcutsListTheirStoriesAndMarkTheFinishedOnes() {
        Screen.freshServer(context);
        int[] shortcuts = {R.id.home_danhmuc_candai, R.id.home_danhmuc_lichsu, R.id.home_sex_boy, R.id.home_sex_girl, R.id.home_danhmuc_tamlinh, R.id.home_danhmuc_tanthe};
        String[] stories = {"Hoa Nở Nơi Đô Thị", "Phong Vân Giang Hồ", "Kiếm Đạo Độc Tôn", "Xuyên Không Làm Hoàng Hậu", "Bí Ẩn Làng Sương Mù", "Mạt Thế Sinh Tồn"};
        RecyclerView list = null;
        for (int i = 0; i < shortcuts.length; i++) {
            list = open(shortcuts[i]).findViewById(R.id.truyendich_recycerview);
            Screen.shows(list, stories[i]);
            // the one story of each genre list: "Bí Ẩn Làng Sương Mù" is still going, "Mạt Thế Sinh Tồn" is finished
            if (i == 4) assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.book2_full).getVisibility());
        }
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.book2_full).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndStopsAtAShortPage() {
        Screen.freshServer(context);
        HomeDanhMuc screen = open(R.id.home_action_translate);
        RecyclerView list = screen.findViewById(R.id.truyendich_recycerview);
        Screen.shows(list, "Xuyên Không Làm Hoàng Hậu");
        String shown = Screen.text(screen);
        assertTrue(shown, shown.contains("Truyện Dịch") && shown.contains("Hoa Nở Nơi Đô Thị"));
        assertFalse(shown, shown.contains("Kiếm Đạo Độc Tôn"));
        assertEquals(1, screen.page);
        // scrolling to the end of page 1 loads page 2 behind it
        list.scrollToPosition(6);
        Screen.settle();
        assertEquals(2, screen.page);
        list.scrollToPosition(7);
        Screen.shows(list, "Vương Phi Sống Lại");
        shown = Screen.text(list);
        assertTrue(shown, shown.contains("Nông Gia Tiểu Phúc Nữ"));
        assertEquals(8, list.getAdapter().getItemCount());
        // page 2 held 1 story, less than a page of 7: scrolling to the end asks for no further page
        list.scrollBy(0, 50);
        Screen.settle();
        assertEquals(2, screen.page);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedNextPageLeavesNoLoadingRow() {
        Screen.freshServer(context);
        HomeDanhMuc screen = open(R.id.home_action_translate);
        RecyclerView list = screen.findViewById(R.id.truyendich_recycerview);
        Screen.shows(list, "Xuyên Không Làm Hoàng Hậu");
        StubServer.stop();
        try {
            list.scrollToPosition(6);
            Screen.settle();
            assertEquals(2, screen.page);
            Await.until(() -> !screen.isLoading);
        } finally {
            StubServer.ensureStarted();
        }
        // the loading row of page 2 is gone again: only the 7 stories of page 1 are left
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
