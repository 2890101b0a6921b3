/*
 * Hooks the revenue ranking's spinner into RankSpinnerListener with a pre-increment of
 * selectedIndex and a reload from page 1.
 */
package rank;

import com.elvavia.truyenhd.ui.home.bxh.BXHRevenue;

import app.book.adapter.TagSpinnerAdapter;
import app.rank.RankSpinnerListener;

public class RevenueFilterListener extends RankSpinnerListener {
    public RevenueFilterListener(BXHRevenue screen, TagSpinnerAdapter adapter) {
        super(adapter, () -> ++screen.selectedIndex, () -> { screen.page = 1; screen.loadBooks(true); });
    }
}
