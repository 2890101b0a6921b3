/*
 * Follows the launcher Intent through the onboarding walkthrough on the first run, and checks that
 * a second launch goes straight to MainActivity. context, open and started come from
 * WalletTestBase. The MainActivity Intent that is captured is then opened, to check that the home
 * fragment is shown.
 */
package com.elvavia.truyenhd.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.MainShellTest;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.HomeFragment;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (README): the launcher Intent shows the walkthrough once, then goes straight to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends WalletTestBase {

    @Test
    public void firstLaunchWalkthroughThenStraightToMain() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        OnboardingActivity first = open(OnboardingActivity.class, launcher);
        TextView next = first.findViewById(R.id.onboarding_next_text);
        // Four clicks move the pager from page 0 to page 4, with "Tiếp Theo" as the label before
        // each click. On page 4 the label becomes "Khám Phá", and that click starts MainActivity.
        for (int page = 0; page < 4; page++) {
            assertEquals("Tiếp Theo", next.getText().toString());
            first.nextButton.performClick();
        }
        assertEquals(4, first.viewPager.getCurrentItem());
        assertEquals("Khám Phá", next.getText().toString());
        first.nextButton.performClick();
        Intent toMain = started(first, MainActivity.class);
        assertTrue(first.isFinishing());
        assertTrue(MainShellTest.shown(open(MainActivity.class, toMain)) instanceof HomeFragment);
        // Finishing the walkthrough stores false under "truyenhd_setting_onboarding_show". The
        // default of true makes a missing key fail.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("truyenhd_setting_onboarding_show", true));

        // The second launch uses the same Intent. It starts MainActivity and finishes, and
        // viewPager stays null because the walkthrough layout is never set up.
        OnboardingActivity again = open(OnboardingActivity.class, launcher);
        started(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertNull(again.viewPager);
    }
}
