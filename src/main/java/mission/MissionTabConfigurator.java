/*
 * Names the three mission tabs and gives each a badge through TabBadgeHelper, passing 1, 12 and 0
 * for positions 0, 1 and 2; any other position gets neither text nor badge. After each tab it asks
 * the mission's tab layout to lay out again, so the new text and badge are measured.
 */
package mission;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.user.mission.Mission;

import app.network.TabBadgeHelper;

public class MissionTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Mission mission;

    public MissionTabConfigurator(Mission mission) {
        this.mission = mission;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText("Hàng Ngày");
                TabBadgeHelper.setTabBadge(mission.getApplicationContext(), mission.getTheme(), tab,1);
                break;
            case 1:
                tab.setText("Cá Nhân");
                TabBadgeHelper.setTabBadge(mission.getApplicationContext(), mission.getTheme(), tab,12);

                break;
            case 2:
                tab.setText("Hệ Thống");
                TabBadgeHelper.setTabBadge(mission.getApplicationContext(), mission.getTheme(), tab,0);
                break;
        }

        mission.tabLayout.requestLayout();
    }

}
