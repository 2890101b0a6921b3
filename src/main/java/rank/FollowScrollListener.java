package rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.bxh.BXHFollow;

import history.EndlessScrollListener;

public class FollowScrollListener extends EndlessScrollListener {
    public final BXHFollow screen;

    public FollowScrollListener(BXHFollow screen, LinearLayoutManager layoutManager) {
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
