package rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.bxh.BXHRevenue;

import history.EndlessScrollListener;

public class RevenueScrollListener extends EndlessScrollListener {
    public final BXHRevenue screen;

    public RevenueScrollListener(BXHRevenue screen, LinearLayoutManager layoutManager) {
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
