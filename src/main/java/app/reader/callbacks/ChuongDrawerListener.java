package app.reader.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elvavia.truyenhd.ui.chuong.ChuongPlay;

public class ChuongDrawerListener implements DrawerLayout.d_2 {
    public final ChuongPlay chuongPlay;

    public ChuongDrawerListener(ChuongPlay chuongPlay) {
        this.chuongPlay = chuongPlay;
    }

    @Override
    public void a(int newState) {
        // Empty method required by interface
    }

    @Override
    public void b(View drawerView, float slideOffset) {
        // Empty method required by interface
    }

    @Override
    public void c(View drawerView) {
        chuongPlay.showChapterList();
    }

    @Override
    public void d(View drawerView) {
    }
}
