package rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.bxh.BXHTicket;

import history.EndlessScrollListener;

public class TicketScrollListener extends EndlessScrollListener {
    public final BXHTicket screen;

    public TicketScrollListener(BXHTicket screen, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.screen = screen;
    }

    @Override
    public boolean isLoading() {
        return screen.loading;
    }

    @Override
    public void loadMore() {
        screen.page++;
        screen.loadBooks(false);
    }
}
