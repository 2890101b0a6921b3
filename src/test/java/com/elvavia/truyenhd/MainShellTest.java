package com.elvavia.truyenhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.home.HomeFragment;
import com.elvavia.truyenhd.ui.library.LibraryFragment;
import com.elvavia.truyenhd.ui.user.User;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.network.ApiService;
import app.network.UserHelper;
import app.sms.SmsTabsFragment;
import explore.ExploreFragment;

/** Job 3: MainActivity's bottom tabs, and the logged-in reader's unread count (one notice, one conversation) as a badge. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends WalletTestBase {

    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.nav_host_fragment_activity_main && !f.isHidden()) { assertEquals(null, shown); shown = f; }
        return shown;
    }

    @Test
    public void tabsAndUnreadBadge() throws Exception {
        // a second unread message in the same conversation: the badge counts conversations, on opening the Messages tab too
        HashMap<String, String> sms = new HashMap<>();
        sms.put("user_id_1", "3"); sms.put("user_id_2", "1"); sms.put("message", "Bạn đọc tới chương mấy rồi?");
        ApiService.instance.postSmsPersonSend(sms).execute();
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        assertTrue(shown(main) instanceof HomeFragment);
        int[] tabs = {R.id.navigation_explore, R.id.navigation_library, R.id.navigation_sms, R.id.navigation_account, R.id.navigation_home};
        Class<?>[] screens = {ExploreFragment.class, LibraryFragment.class, SmsTabsFragment.class, User.class, HomeFragment.class};
        Await.until(() -> UserHelper.getBadgeCount(context, "sms_number_callajax") == 1);
        assertEquals(1, UserHelper.getBadgeCount(context, "sms_person"));
        for (int i = 0; i < tabs.length; i++) {
            main.navView.findViewById(tabs[i]).performClick();
            Await.until(() -> true);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown(main)));
            assertEquals(tabs[i], main.navView.getSelectedItemId());
        }
        Await.until(() -> main.navView.getBadge(R.id.navigation_sms) != null && main.navView.getBadge(R.id.navigation_sms).getNumber() == 2);
    }
}
