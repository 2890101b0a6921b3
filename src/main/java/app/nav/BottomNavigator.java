/*
 * Switches the main screen among five tab fragments in response to the bottom navigation bar. Each
 * fragment is created once with this object and added to the host container on its first visit.
 * After that, switching hides the current fragment and shows the chosen one, so a fragment stays
 * in the manager between switches. currentFragment tracks what is visible, and initialTab,
 * numbered 1 to 5, is the tab opened first; menu indices are that number minus one. The
 * constructor also refreshes the SMS badge through UserHelper.
 */
package app.nav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.HomeFragment;
import com.elvavia.truyenhd.ui.library.LibraryFragment;
import com.elvavia.truyenhd.ui.user.User;

import explore.ExploreFragment;

import app.sms.SmsTabsFragment;

import app.network.UserHelper;

public class BottomNavigator implements NavigationBarView.OnItemSelectedListener {
    public final BottomNavigationView navigationView;
    public final FragmentManager fragmentManager;
    public final Fragment homeFragment = new HomeFragment();
    public final Fragment exploreFragment = new ExploreFragment();
    public final Fragment libraryFragment = new LibraryFragment();
    public final Fragment smsFragment = new SmsTabsFragment();
    public final Fragment accountFragment = new User();
    public Fragment currentFragment;
    /**
     * One-based tab number from the constructor; showFragment compares menu indices against
     * initialTab - 1.
     */
    public int initialTab;

    public BottomNavigator(Context activityContext, BottomNavigationView navigationView, int initialFragment) {
        this.initialTab = initialFragment;
        switch (initialTab) {
            case 1: currentFragment = homeFragment; break;
            case 2: currentFragment = exploreFragment; break;
            case 3: currentFragment = libraryFragment; break;
            case 4: currentFragment = smsFragment; break;
            case 5: currentFragment = accountFragment; break;
            // Only 1 to 5 are valid; any other value just logs and leaves currentFragment null
            // before showFragment is called with it.
            default: Log.e("loglog", "check" + initialTab);
        }
        this.navigationView = navigationView;
        UserHelper.updateSmsBadge(activityContext);
        // The context must be a FragmentActivity; the cast throws otherwise.
        fragmentManager = ((FragmentActivity) activityContext).getSupportFragmentManager();
        // On first display the fragment is not yet added and menuIndex equals initialTab - 1, so
        // it is added without hiding anything. For initialFragment 3, libraryFragment is added
        // under tag fragment3 and menu item 2 is checked.
        showFragment(currentFragment, "fragment" + initialTab, initialFragment - 1);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each item maps to a fixed fragment, tag and menu index; returning true lets the bar mark
        // the item selected, and unknown ids return false.
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                showFragment(homeFragment, "fragment1", 0);
                return true;
            case R.id.navigation_explore:
                showFragment(exploreFragment, "fragment2", 1);
                return true;
            case R.id.navigation_library:
                showFragment(libraryFragment, "fragment3", 2);
                return true;
            case R.id.navigation_sms:
                showFragment(smsFragment, "fragment4", 3);
                return true;
            case R.id.navigation_account:
                showFragment(accountFragment, "fragment5", 4);
                return true;
            default:
                return false;
        }
    }

    /**
     * Picks one of three transactions: hide the current fragment and show one already added, add
     * the initial tab's fragment with nothing to hide, or hide the current fragment and add a new
     * one. It then checks the menu item and records the fragment as current.
     */
    public void showFragment(Fragment fragment, String tag, int menuIndex) {
        if (fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The hide is queued before the check below, so if the check throws the transaction is
            // never committed.
            transaction.hide(currentFragment);
            // An added fragment can only be shown through its own manager
            FragmentManager attachedManager = fragment.getParentFragmentManager();
            if (attachedManager != null && attachedManager != fragmentManager) {
                throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                        + fragment.toString() + " is already attached to a FragmentManager.");
            }
            transaction.show(fragment);
            transaction.commit();
        } else if (menuIndex == initialTab - 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, tag);
            transaction.commit();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, tag);
            transaction.commit();
        }
        // Checking the item here keeps the bar in step when showFragment runs from the constructor
        // rather than from a tap.
        navigationView.getMenu().getItem(menuIndex).setChecked(true);
        currentFragment = fragment;
    }
}
