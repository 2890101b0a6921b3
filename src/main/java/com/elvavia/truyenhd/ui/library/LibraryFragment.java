/*
 * Hosts a four-tab library screen: a ViewPager2 fed by TabPagerAdapter, with a TabLayout linked by
 * TabLayoutMediator. Each tab gets a title, an icon and a badge whose number comes from a fixed 0,
 * UserHelper counts or the local book database. Icons are tinted white when selected and gray
 * otherwise. Pages can update a tab's badge later through onPositionChanged, since the fragment
 * implements OnTabChangedListener.
 */
package com.elvavia.truyenhd.ui.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;

import app.network.TabBadgeHelper;
import app.network.UserHelper;

import app.tabs.TabPagerAdapter;
import app.tabs.OnTabChangedListener;

public class LibraryFragment extends Fragment implements OnTabChangedListener{

    /**
     * Saved in onAttach and used by the tab setup below for themes, badge counts and database
     * access.
     */
    public Context context;
    public TabLayout tabLayout;

    public ViewPager2 viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Sets the badge on the tab at position to total_book; position must be a valid tab index,
     * because getTabAt gives null otherwise.
     */
    @Override
    public void onPositionChanged(int position, int total_book) {
        tabLayout.getTabAt(position).getOrCreateBadge().setNumber(total_book);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.library, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, Bundle savedInstanceState) {
        // Binding view
        pagerAdapter = new TabPagerAdapter(this);
        viewPager = itemView.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = itemView.findViewById(R.id.tab_layout);

        // configure each tab's title, badge and icon
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        switch (position) {
                            case 0:
                                tab.setText("Lịch Sử");
                                // The history tab always starts with a badge count of 0; its white
                                // tint matches it being the tab selected at start.
                                TabBadgeHelper.setTabBadge(context, context.getTheme(), tab, 0);
                                tab.setIcon(R.drawable.ic_home_history_24);
                                tab.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN); // ensure icon color
                                break;
                            case 1:
                                tab.setText("Tủ Truyện");
                                // The library and combo tabs take their starting counts from
                                // UserHelper under the keys "library" and "combo".
                                TabBadgeHelper.setTabBadge(context, context.getTheme(), tab, UserHelper.getBadgeCount(context, "library"));
                                tab.setIcon(R.drawable.ic_database_24);
                                tab.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN); // ensure icon color
                                break;
                            case 2:
                                tab.setText("Mua Combo");
                                TabBadgeHelper.setTabBadge(context, context.getTheme(), tab, UserHelper.getBadgeCount(context, "combo"));
                                tab.setIcon(R.drawable.ic_shopping_cart_24);
                                tab.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN); // ensure icon color
                                break;
                            case 3:
                                tab.setText("Tải Về");
                                // The download tab's count is read synchronously from the
                                // BookDatabase DAO while tabs are configured.
                                TabBadgeHelper.setTabBadge(context, context.getTheme(), tab, BookDatabase.getInstance(context).bookDao().getTotalBook());
                                tab.setIcon(R.drawable.ic_download_device_24);
                                tab.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN); // ensure icon color
                                break;
                        }
                    }
                });
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter, so this must follow
        // setAdapter.
        tabLayoutMediator.attach();
        // Keeps the tint rule from setup: the selected tab's icon is white and the others are
        // gray, so a new icon must be set before this listener can tint it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }
}
