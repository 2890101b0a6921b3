/*
 * Supplies pages to a ViewPager2 in one of two modes, fixed by which constructor runs. The
 * activity constructor sets mode 0: three fixed pages, each built fresh on every createFragment
 * call. The manager/lifecycle constructor sets mode 1 and serves fragments from the caller's list.
 * The data field holds that list in list mode and the most recently built page in fixed mode, so
 * mode decides how it is cast.
 */
package app.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStateAdapter {

    public Object data;
    public final int mode;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList list) {
        super(fragmentManager, lifecycle);
        mode = 1;
        data = list;
    }

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
        mode = 0;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                switch (position) {
                    case 0:
                        data = new ClassFragment();
                        break;
                    case 1:
                        data = new PopularFragment();
                        break;
                    case 2:
                        data = new BookmarkFragment();
                        break;
                }
                return (Fragment) data;
            default:
                // In list mode the caller's own fragment instances are returned by index, so
                // position must be below the list size reported by getItemCount.
                return ((ArrayList<Fragment>) data).get(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0: return 3;
            default: return ((ArrayList) data).size();
        }
    }

}
