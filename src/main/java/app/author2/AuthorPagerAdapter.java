/*
 * Supplies the four tabs of a ViewPager2 on the author screen and builds a new fragment each time
 * the pager asks for a position.
 */
package app.author2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.author3.AuthorManagerFragment;
import app.author4.SecondTabFragment;

public class AuthorPagerAdapter extends FragmentStateAdapter {

    /**
     * Holds whichever fragment createFragment built last; the pager decides when pages are
     * created, so this need not be the page on screen.
     */
    public Fragment currentFragment;

    public AuthorPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 is the manager tab, 1 the second tab, 2 the intro and 3 the fan list; any
        // other value also falls to the fan list.
        switch (position) {
            case 1:
                currentFragment = new SecondTabFragment();
                break;
            case 0:
                currentFragment = new AuthorManagerFragment();
                break;
            case 2:
                currentFragment = new AuthorIntroFragment();
                break;
            default:
                currentFragment = new AuthorFanFragment();
                break;
        }
        return currentFragment;
    }


    @Override
    public int getItemCount() {
        // Must match the cases above, which cover positions 0 to 3.
        return 4;
    }
}
