/*
 * Labels the three tabs of the member screen and puts a count badge on each one. The Following,
 * Follower and Referral counts come from the loaded UserMemberParam. TabLayoutMediator calls
 * onConfigureTab for each pager position when it attaches.
 */
package member;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.user.member.UserMember;
import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

import app.network.TabBadgeHelper;

public class MemberTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final UserMember member;
    public final UserMemberParam param;

    public MemberTabConfigurator(UserMember member, UserMemberParam param) {
        this.member = member;
        this.param = param;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Positions 0 to 2 map to Following, Follower and Referral; any other position gets
        // neither text nor badge.
        switch (position) {
            case 0:
                tab.setText("Following");
                TabBadgeHelper.setTabBadge(member.getApplicationContext(), member.getTheme(), tab, param.getNumberFollowing());
                break;
            case 1:
                tab.setText("Follower");
                TabBadgeHelper.setTabBadge(member.getApplicationContext(), member.getTheme(), tab, param.getNumberFollower());
                break;
            case 2:
                tab.setText("Referral");
                TabBadgeHelper.setTabBadge(member.getApplicationContext(), member.getTheme(), tab, param.getNumberReferral());
                break;
        }

        // Requests a new layout of the tab strip after each tab's text and badge change, so the
        // new content is measured.
        member.tabLayout.requestLayout();
    }
}
