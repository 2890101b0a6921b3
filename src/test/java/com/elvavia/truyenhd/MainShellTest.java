package com.elvavia.truyenhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.home.HomeFragment;
import com.elvavia.truyenhd.ui.library.LibraryFragment;
import com.elvavia.truyenhd.ui.user.User;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import app.network.ApiService;
import app.network.UserHelper;
import app.sms.SmsTabsFragment;
import explore.ExploreFragment;

/** MainActivity's bottom tabs, and the logged-in reader's unread count (one notice, one conversation) as a badge. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends WalletTestBase {

    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.nav_host_fragment_activity_main && !f.isHidden()) { assertEquals(null, shown); shown = f; }
        return shown;
    }

    /** Clicks through every tab: each shows its one screen, added once. */
    private static void clickTabs(MainActivity main) {
        assertTrue(shown(main) instanceof HomeFragment);
        int[] tabs = {R.id.navigation_explore, R.id.navigation_library, R.id.navigation_sms, R.id.navigation_account, R.id.navigation_home};
        Class<?>[] screens = {ExploreFragment.class, LibraryFragment.class, SmsTabsFragment.class, User.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.navView.findViewById(tabs[i]).performClick();
            Await.until(() -> true);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown(main)));
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(screens[i]::isInstance).count());
            assertEquals(tabs[i], main.navView.getSelectedItemId());
        }
    }

    @Test
    public void tabsAndUnreadBadge() throws Exception {
        // a second unread message in the same conversation: the badge counts conversations, on opening the Messages tab too
        HashMap<String, String> sms = new HashMap<>();
        sms.put("user_id_1", "3"); sms.put("user_id_2", "1"); sms.put("message", "Bạn đọc tới chương mấy rồi?");
        ApiService.instance.postSmsPersonSend(sms).execute();
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        MainActivity main = shell.get();
        Await.until(() -> UserHelper.getBadgeCount(context, "sms_number_callajax") == 1);
        assertEquals(1, UserHelper.getBadgeCount(context, "sms_person"));
        clickTabs(main);
        Await.until(() -> main.navView.getBadge(R.id.navigation_sms) != null && main.navView.getBadge(R.id.navigation_sms).getNumber() == 2);
        // A theme chosen in the settings (on the Account tab) recreates the shell on return; the checked
        // item is the tab that shows, and each tab still shows one screen
        main.navView.findViewById(R.id.navigation_account).performClick();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("truyenhd_setting_theme", "dark").commit();
        shell.pause().resume();
        Await.until(() -> shell.get() != main);
        assertEquals(R.id.navigation_home, shell.get().navView.getSelectedItemId());
        clickTabs(shell.get());
    }
}
