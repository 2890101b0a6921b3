/*
 * Hooks the ticket ranking's spinner into RankSpinnerListener with a pre-increment of
 * selectedIndex and a reload from page 1.
 */
package rank;

import com.elvavia.truyenhd.ui.home.bxh.BXHTicket;

import app.book.adapter.TagSpinnerAdapter;
import app.rank.RankSpinnerListener;

public class TicketFilterListener extends RankSpinnerListener {
    public TicketFilterListener(BXHTicket screen, TagSpinnerAdapter adapter) {
        super(adapter, () -> ++screen.selectedIndex, () -> { screen.page = 1; screen.loadBooks(true); });
    }
}
