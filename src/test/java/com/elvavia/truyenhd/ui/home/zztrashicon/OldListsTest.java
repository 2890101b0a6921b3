/*
 * Starts each of five list activities from a plain Intent against a freshly seeded stub server,
 * waits until the expected titles appear, and then checks that a story of another kind is missing
 * from the whole screen's text. The @Before hook reseeds the server before every test, so all the
 * screens read the same data.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvavia.truyenhd.ui.home.Screen;
import com.elvavia.truyenhd.ui.home.zztrashicon.free.MienPhi;
import com.elvavia.truyenhd.ui.home.zztrashicon.full.ValneMex;
import com.elvavia.truyenhd.ui.home.zztrashicon.monopoly.Monopoly;
import com.elvavia.truyenhd.ui.home.zztrashicon.selreria.SelreRia;
import com.elvavia.truyenhd.ui.home.zztrashicon.truyendich.TruyenDich;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The old list screens, started by their Intent, list the seeded stories of their kind. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OldListsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Screen.freshServer(context);
    }

    /**
     * setup() creates, starts and resumes the activity. Each title is then awaited in turn on the
     * decor view, and only after that is the screen text returned. This way each test's "not
     * contains" check runs on a loaded list and not on an empty screen that would pass by default.
     */
    private String lists(Class<? extends Activity> screen, String... titles) {
        Activity activity = Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
        for (String title : titles) Screen.shows(activity.getWindow().getDecorView(), title);
        return Screen.text(activity);
    }

    @Test
    public void freeStories() {
        // The awaited titles, heading included, show that the list has loaded. The story that must
        // be absent is the real check on which stories the screen keeps.
        assertFalse(lists(MienPhi.class, "Truyện Miễn Phí", "Mạt Thế Sinh Tồn").contains("Kiếm Đạo Độc Tôn"));
    }

    @Test
    public void finishedStories() {
        assertFalse(lists(ValneMex.class, "Truyện Hoàn Thành", "Hoa Nở Nơi Đô Thị", "Mạt Thế Sinh Tồn").contains("Kiếm Đạo Độc Tôn"));
    }

    @Test
    public void exclusiveStories() {
        assertFalse(lists(Monopoly.class, "Truyện Độc Quyền", "Kiếm Đạo Độc Tôn").contains("Hoa Nở Nơi Đô Thị"));
    }

    @Test
    public void originalStories() {
        assertFalse(lists(SelreRia.class, "Truyện Sáng Tác", "Kiếm Đạo Độc Tôn", "Bí Ẩn Làng Sương Mù").contains("Hoa Nở Nơi Đô Thị"));
    }

    @Test
    public void translatedStories() {
        assertFalse(lists(TruyenDich.class, "Truyện Dịch", "Hoa Nở Nơi Đô Thị", "Xuyên Không Làm Hoàng Hậu").contains("Kiếm Đạo Độc Tôn"));
    }
}
