/*
 * Builds the Messages screen in code: a tab strip above a pager whose pages come from
 * SearchPagerAdapter, with titles set by TabLayoutMediator. Pages report unread counts through
 * updateBadge, which draws the count on the matching tab, saves it under a per-tab key, then asks
 * for the activity's SMS badge to refresh.
 */
package app.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.network.TabBadgeHelper;
import app.network.UserHelper;
import app.search.SearchPagerAdapter;

/**
 * Messages tab: system notifications (page 0) and private messages (page 1), each tab with the
 * unread count its page reports.
 */
public class SmsTabsFragment extends Fragment implements TabBadgeListener {
    public TabLayout tabLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(requireContext());
        ViewPager2 pager = new ViewPager2(requireContext());
        // The pager gets a generated id because a view with no id cannot save or restore its
        // state.
        pager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the pager all the height left under the tab strip.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pager.setAdapter(new SearchPagerAdapter(this));
        // The adapter must be set before attach or TabLayoutMediator throws; position 0 gets the
        // first title and every other position the second.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(position == 0 ? "Thông Báo" : "Tin Nhắn")).attach();
        return root;
    }

    @Override
    public void updateBadge(int position, int count) {
        // A position with no tab only skips the drawing; the count is still saved below.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            TabBadgeHelper.setTabBadge(requireContext(), requireActivity().getTheme(), tab, count);
        }
        // Position 0 saves under sms_system and any other position under sms_person, so
        // updateBadge(1, 3) stores 3 as sms_person.
        UserHelper.setBadgeCount(requireContext(), position == 0 ? "sms_system" : "sms_person", count);
        UserHelper.updateSmsBadge(requireActivity());
    }
}
