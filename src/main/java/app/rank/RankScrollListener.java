/*
 * Endless-scroll hook for a list in BXHView. The screen constructor uses screen.loading as the
 * busy flag. On loadMore it increases screen.page and calls loadBooks(false). The other
 * constructor takes both as functions instead.
 */
package app.rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.bxh.BXHView;

import history.EndlessScrollListener;

import java.util.function.BooleanSupplier;

public class RankScrollListener extends EndlessScrollListener {
    private final BooleanSupplier loading;
    private final Runnable nextPage;

    public RankScrollListener(BXHView screen, LinearLayoutManager layoutManager) {
        // The page number goes up before loadBooks runs, so that call fetches the next page.
        this(layoutManager, () -> screen.loading, () -> { screen.page++; screen.loadBooks(false); });
    }

    public RankScrollListener(LinearLayoutManager layoutManager, BooleanSupplier loading, Runnable nextPage) {
        super(layoutManager);
        this.loading = loading;
        this.nextPage = nextPage;
    }

    @Override
    public boolean isLoading() {
        return loading.getAsBoolean();
    }

    @Override
    public void loadMore() {
        nextPage.run();
    }
}
