/*
 * Builds the four pages of a ViewPager2, creating a fresh fragment whenever the pager asks for a
 * position.
 */
package app.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import librarydownload.LibraryDownloadFragment;
import history.HistoryFragment;
import library.LibraryFragment2;
import library.combo.LibraryComboFragment;

public class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * Holds only the page that createFragment built most recently.
     */
    public Fragment currentFragment;

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
        new Bundle();
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 2 each map to their own fragment. Any other position, which with a count
        // of 4 can only be 3, falls to LibraryDownloadFragment.
        switch (position) {
            case 0:
                currentFragment = new HistoryFragment();
                break;
            case 1:
                currentFragment = new LibraryFragment2();
                break;
            case 2:
                currentFragment = new LibraryComboFragment();
                break;
            default:
                currentFragment = new LibraryDownloadFragment();
                break;
        }
        return currentFragment;
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
