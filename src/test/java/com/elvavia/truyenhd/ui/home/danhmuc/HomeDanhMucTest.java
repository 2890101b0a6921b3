package com.elvavia.truyenhd.ui.home.danhmuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: the "Truyện Dịch" shortcut's category list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeDanhMucTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheCategorysStoriesAndStopsAtAShortPage() {
        Screen.freshServer(context);
        Intent intent = new Intent(context, HomeDanhMuc.class).putExtra("truyenType", "truyendich")
                .putExtra("categoryTitle", "Truyện Dịch").putExtra("isFullCategory", true);
        HomeDanhMuc screen = Robolectric.buildActivity(HomeDanhMuc.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.truyendich_recycerview);
        Screen.shows(list, "Xuyên Không Làm Hoàng Hậu");
        String shown = Screen.text(screen);
        assertTrue(shown, shown.contains("Truyện Dịch") && shown.contains("Hoa Nở Nơi Đô Thị"));
        assertFalse(shown, shown.contains("Kiếm Đạo Độc Tôn"));
        // two stories are less than a page of 7: scrolling to the end asks for no further page
        list.scrollToPosition(1);
        list.scrollBy(0, 50);
        Screen.settle();
        assertEquals(1, screen.page);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
