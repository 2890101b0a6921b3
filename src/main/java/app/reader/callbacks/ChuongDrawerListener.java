/*
 * Drawer listener for the chapter screen that acts only on opening, asking ChuongPlay to show the
 * chapter list. Slide, state and close events are ignored.
 */
package app.reader.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elvavia.truyenhd.ui.chuong.ChuongPlay;

public class ChuongDrawerListener implements DrawerLayout.DrawerListener {
    public final ChuongPlay chuongPlay;

    public ChuongDrawerListener(ChuongPlay chuongPlay) {
        this.chuongPlay = chuongPlay;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Empty method required by interface
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Empty method required by interface
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Called each time the drawer settles fully open, so showChapterList runs on every
        // opening, not only the first.
        chuongPlay.showChapterList();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
