/*
 * Labels the three withdrawal-history tabs for TabLayoutMediator in the same order as
 * HistoryPagerAdapter: bank, PayPal, P2P.
 */
package historytab;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;

import app.network.TabBadgeHelper;

public class HistoryTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final RutTienHistory history;

    public HistoryTabStrategy(RutTienHistory history) {
        this.history = history;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "Ngân Hàng" : position == 1 ? "Paypal" : "P2P");
        // Every tab gets a badge with count 0, built with the activity's application context and
        // theme.
        TabBadgeHelper.setTabBadge(history.getApplicationContext(), history.getTheme(), tab, 0);
    }
}
