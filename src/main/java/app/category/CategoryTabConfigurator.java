/*
 * Gives the three home category tabs their labels and icons as TabLayoutMediator creates them;
 * positions outside 0 to 2 are left unchanged.
 */
package app.category;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.homecategory.HomeCategory;

import app.network.TabBadgeHelper;

import java.util.Map;

public class CategoryTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final HomeCategory category;

    public CategoryTabConfigurator(HomeCategory previewImageFragment) {
        this.category = previewImageFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText("Phân Loại");
                tab.setIcon(R.drawable.ic_category_24);
                break;
            case 1:
                tab.setText("Phổ Biến");
                tab.setIcon(R.drawable.ic_trending_up_24);
                break;
            case 2:
                tab.setText("BookMark");
                tab.setIcon(R.drawable.ic_bookmarks_24);

                // Reads the same preference file that BookmarkFragment loads, so the tab shows the
                // bookmark count before that fragment's first load updates it.
                Map<String, ?> bookmarks = category.getSharedPreferences("truyenhd_bookmark_keyword", 0).getAll();

                TabBadgeHelper.setTabBadge(category.getApplicationContext(), category.getTheme(), tab, bookmarks.size());
                break;
        }
        // Runs for every configured tab, so the strip re-measures after each change to text, icon
        // or badge.
        category.tabLayout.requestLayout();
    }
}
