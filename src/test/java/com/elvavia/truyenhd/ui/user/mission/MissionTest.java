/*
 * Two tests of the Mission screen for user 1. In both, tab 1 is selected only after adapter.param
 * is set, and its page is found under the fragment tag "f1". The first test claims the member
 * reward, expecting a changed label, a toast and 5000 gold on the server. It then expects a second
 * claim to open a popup and leave the gold unchanged. The second test checks that the page under
 * "f1" still exists after recreation.
 */
package com.elvavia.truyenhd.ui.user.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.rewards.MissionPersonalFragment;
import stubserver.StubServer;

/** A mission reward is given once; the server refuses a second claim. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    @Test
    public void rewardIsGivenOnce() {
        Accounts.fresh();
        Accounts.logIn("1");
        Mission mission = Robolectric.buildActivity(Mission.class).setup().get();
        Await.until(() -> mission.adapter.param != null);
        mission.tabLayout.getTabAt(1).select();
        Await.until(() -> mission.getSupportFragmentManager().findFragmentByTag("f1") instanceof MissionPersonalFragment);
        MissionPersonalFragment personal = (MissionPersonalFragment) mission.getSupportFragmentManager().findFragmentByTag("f1");
        // The reward views are used only once the fragment's view exists.
        Await.until(() -> personal.getView() != null);
        assertEquals("Nhận Thưởng", personal.rewardMemberText.getText().toString());

        personal.rewardMember.performClick(); // "Quà Đăng Nhập": 5 000 gold in the seed
        Await.until(() -> "Đã Nhận".contentEquals(personal.rewardMemberText.getText()));
        assertEquals("Nhận thưởng thành công!", ShadowToast.getTextOfLatestToast());
        // StubServer.gold reads the server's balance, so this checks the server's credit and not
        // just the label.
        assertEquals(5000, StubServer.gold("1"));

        personal.rewardMember.performClick();
        Intent[] popup = new Intent[1];
        Await.until(() -> (popup[0] = Accounts.nextStarted()) != null);
        assertEquals("Bạn đã nhận phần thưởng này rồi", popup[0].getStringExtra("status"));
        // The refused second claim adds nothing: the balance is still 5000.
        assertEquals(5000, StubServer.gold("1"));
    }

    @Test
    public void pagesComeBackAfterRecreate() {
        Accounts.fresh();
        Accounts.logIn("1");
        ActivityController<Mission> controller = Robolectric.buildActivity(Mission.class).setup();
        Mission mission = controller.get();
        Await.until(() -> mission.adapter.param != null);
        mission.tabLayout.getTabAt(1).select();
        Await.until(() -> mission.getSupportFragmentManager().findFragmentByTag("f1") instanceof MissionPersonalFragment);

        // recreate builds a new activity; its fragment manager must still hold the page under
        // "f1".
        Mission again = controller.recreate().get();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("f1"));
    }
}
