/*
 * Hooks the follow ranking's spinner into RankSpinnerListener with a pre-increment of
 * selectedIndex and a reload from page 1.
 */
package rank;

import com.elvavia.truyenhd.ui.home.bxh.BXHFollow;

import app.book.adapter.TagSpinnerAdapter;
import app.rank.RankSpinnerListener;

public class FollowFilterListener extends RankSpinnerListener {
    public FollowFilterListener(BXHFollow screen, TagSpinnerAdapter adapter) {
        super(adapter, () -> ++screen.selectedIndex, () -> { screen.page = 1; screen.loadBooks(true); });
    }
}
