/*
 * Hooks the revenue ranking's list into RankScrollListener with the screen's loading flag and a
 * next-page step that calls loadBooks(false).
 */
package rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.bxh.BXHRevenue;

import app.rank.RankScrollListener;

public class RevenueScrollListener extends RankScrollListener {
    public RevenueScrollListener(BXHRevenue screen, LinearLayoutManager layoutManager) {
        super(layoutManager, () -> screen.loading, () -> { screen.page++; screen.loadBooks(false); });
    }
}
