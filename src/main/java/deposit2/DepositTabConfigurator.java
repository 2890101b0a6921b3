/*
 * Gives each of the four deposit history tabs its title when a TabLayoutMediator links the tab
 * strip to the pager. Each tab also gets a badge from TabBadgeHelper with the value 0;
 * DepositHistoryCallback sets the real counts later. After configuring a tab, it asks the tab
 * layout to lay out again.
 */
package deposit2;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import app.network.TabBadgeHelper;

public class DepositTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final DepositHistory history;
    public DepositTabConfigurator(DepositHistory history) {
        this.history = history;
    }
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        String title;
        // Positions follow the same order as the pager pages: card, Paypal, flexible P2P, fixed
        // P2P. Any other position gets no title and no badge.
        switch (position){
            case 0: // card
                title = "Thẻ Cào";
                tab.setText(title);
                TabBadgeHelper.setTabBadge(history.getApplicationContext(), history.getTheme(), tab, 0);
                break;
            case 1: // paypal
                title = "Paypal";
                tab.setText(title);
                TabBadgeHelper.setTabBadge(history.getApplicationContext(), history.getTheme(), tab, 0);
                break;
            case 2: // p2pFlex
                title = "P2P Linh Hoạt";
                tab.setText(title);
                TabBadgeHelper.setTabBadge(history.getApplicationContext(), history.getTheme(), tab, 0);
                break;
            case 3: // p2pFixed
                title = "P2P Cố Định";
                tab.setText(title);
                TabBadgeHelper.setTabBadge(history.getApplicationContext(), history.getTheme(), tab, 0);
                break;
            default:
                // không làm gì cả
        }
        // This runs for every position, including unknown ones, so the strip is measured again
        // after text and badge changes.
        history.tabLayout.requestLayout();

    }
}
