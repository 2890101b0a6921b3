/*
 * Supplies the three tab fragments for a ViewPager2, creating a fresh instance each time a
 * position is requested.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import secondtab.SecondTabFragment;
import thirdtab.ThirdTabFragment;
import userfollowing.FollowingFragment;

public class OnboardingPagerAdapter extends FragmentStateAdapter {

    /**
     * Holds whichever fragment createFragment made last, which need not be the page on screen.
     */
    public Fragment currentFragment;

    public OnboardingPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                currentFragment = new FollowingFragment();
                break;
            case 1:
                currentFragment = new SecondTabFragment();
                break;
            case 2:
                currentFragment = new ThirdTabFragment();
                break;
            // getItemCount is 3, so this branch is reached only if a position above 2 is
            // requested.
            default:
                currentFragment = new ThirdTabFragment();
        }
        return currentFragment;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
