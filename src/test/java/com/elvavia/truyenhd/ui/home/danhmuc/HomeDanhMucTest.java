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
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home2.HomeActionClickListener;
import app.network.AppHelper;

/** Job 6: the "Truyện Dịch" shortcut's category list, 8 stories in pages of 7. */
@RunWith(RobolectricTestRunner.class)
public class HomeDanhMucTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndStopsAtAShortPage() {
        Screen.freshServer(context);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHelper.applyTheme(main);
        View home = LayoutInflater.from(main).inflate(R.layout.home, null);
        new HomeActionClickListener(main, home);
        home.findViewById(R.id.home_action_translate).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        HomeDanhMuc screen = Robolectric.buildActivity(HomeDanhMuc.class, intent).setup().get();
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
}
