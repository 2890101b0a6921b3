/*
 * Labels the search tabs for TabLayoutMediator. Position 0 gets the books label; position 1 gets
 * the keyword label plus a badge that TabBadgeHelper sets to 0. Positions beyond 1 are left
 * unlabeled.
 */
package app.search;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.home.search.HomeSearch;

import app.network.TabBadgeHelper;

public class SearchTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeSearch activity;

    public SearchTabConfigurator(HomeSearch activity) {
        this.activity = activity;
    }

    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (position != 0) {
            if (position == 1) {
                tab.setText("Từ Khoá");
                TabBadgeHelper.setTabBadge(this.activity.getApplicationContext(), this.activity.getTheme(), tab, 0);
            }
        } else {
            tab.setText("Truyện");
        }

    }
}
