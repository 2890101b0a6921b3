package app.rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.bxh.BXHView;

import history.EndlessScrollListener;

public class RankScrollListener extends EndlessScrollListener {
    public final BXHView screen;

    public RankScrollListener(BXHView screen, LinearLayoutManager layoutManager) {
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
