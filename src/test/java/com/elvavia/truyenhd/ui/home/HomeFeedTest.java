package com.elvavia.truyenhd.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.home.danhmuc.HomeDanhMuc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;

import app.network.AppHelper;
import stubserver.StubServer;

/** The Home tab (MainActivity's default tab) shows the seeded stories in its sections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sectionsShowTheSeededStories() throws Exception {
        Screen.freshServer(context);
        // hosted the way MainActivity's BottomNavigator shows it (added into the activity's content)
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHelper.applyTheme(main);
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        // banner: the stories marked for it; monopoly: the one exclusive story; combo: stories sold as a combo
        Screen.shows(root.findViewById(R.id.id_fragment_home_bocao_recyclerview), "Xuyên Không Làm Hoàng Hậu");
        Screen.shows(root.findViewById(R.id.home_monopoly_title), "Kiếm Đạo Độc Tôn");
        Screen.shows(root.findViewById(R.id.home_combo_recyclerview), "Xuyên Không Làm Hoàng Hậu");
        Screen.shows(root.findViewById(R.id.home_newupdate_recyclerview), "» Bí Ẩn Làng Sương Mù");
        // week tickets: only Kiếm Đạo Độc Tôn was voted for in the last 7 days, so it leads
        Screen.shows(root.findViewById(R.id.home_ticket_recyclerview), "Kiếm Đạo Độc Tôn");
        String tickets = Screen.text(root.findViewById(R.id.home_ticket_recyclerview));
        assertTrue(tickets, tickets.startsWith("1\nKiếm Đạo Độc Tôn"));
        // the exclusive story's cover is the stand-in's picture for it, decoded by Glide into the ImageView
        // (native graphics: Glide's crop to the view keeps real pixels)
        Bitmap served = BitmapFactory.decodeStream(new URL("http://127.0.0.1:18765/wp-content/uploads/truyen-101.jpg").openStream());
        assertEquals(255, Color.alpha(served.getPixel(0, 0)));
        ImageView cover = root.findViewById(R.id.home_monopoly_thumbnail);
        Await.until(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0) == served.getPixel(0, 0));

        root.findViewById(R.id.home_action_translate).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDanhMuc.class.getName(), opened.getComponent().getClassName());
        assertEquals("truyendich", opened.getStringExtra("truyenType"));
    }

    @Test
    public void serverDownHidesTheSectionsLoading() {
        Screen.freshServer(context);
        StubServer.stop();
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHelper.applyTheme(main);
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        Await.until(() -> root.findViewById(R.id.home_monopoly_loading).getVisibility() == View.GONE
                && root.findViewById(R.id.home_update24h_loading).getVisibility() == View.GONE
                && root.findViewById(R.id.home_combo_loading).getVisibility() == View.GONE);
    }
}
