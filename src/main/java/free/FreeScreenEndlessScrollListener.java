/*
 * Connects EndlessScrollListener to the free-books screen. It reports the screen's loading flag
 * and fetches the next page when more items are needed.
 */
package free;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.zztrashicon.free.MienPhi;

import history.EndlessScrollListener;

public class FreeScreenEndlessScrollListener extends EndlessScrollListener {
    public final MienPhi freeScreen;

    public FreeScreenEndlessScrollListener(final MienPhi freeScreen, final LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.freeScreen = freeScreen;
    }

    @Override
    public boolean isLoading() {
        return freeScreen.loading;
    }

    @Override
    public void loadMore() {
        final MienPhi freeScreen = this.freeScreen;
        // loading is set before the fetch so that isLoading returns true during it. The page is
        // increased by one, and false is passed, whereas the filter listeners pass true after
        // resetting to page 1.
        freeScreen.loading = true;
        freeScreen.page = freeScreen.page + 1;
        freeScreen.loadBooks(false);
    }
}
