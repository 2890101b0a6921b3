/*
 * Signs in user 3 and opens UserMember. It waits until the following list shows exactly one
 * member, then checks that member's display name and the label of the first tab.
 */
package com.elvavia.truyenhd.ui.user.member;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The following tab lists the members the user follows. */
@RunWith(RobolectricTestRunner.class)
public class UserMemberTest {
    @Test
    public void listsFollowedMembers() {
        Accounts.fresh();
        Accounts.logIn("3"); // the seed's friend follows the author
        UserMember member = Robolectric.buildActivity(UserMember.class).setup().get();
        // The list is looked up again on each poll and null is allowed, so the wait holds until
        // the list view exists and has exactly one row.
        Await.until(() -> {
            RecyclerView list = member.findViewById(R.id.user_member_following_recycerview);
            return list != null && list.getChildCount() == 1;
        });
        RecyclerView list = member.findViewById(R.id.user_member_following_recycerview);
        assertEquals("Tác Giả", ((TextView) list.getChildAt(0).findViewById(R.id.user_member_following_adapter_display_name)).getText().toString());
        assertEquals("Following", member.tabLayout.getTabAt(0).getText().toString());
    }
}
