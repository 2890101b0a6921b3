/*
 * Hooks the home screen's paging into EndlessScrollListener: the busy check reads home.isLoading,
 * and each load request advances home.page and calls loadBooks(false) for that page.
 */
package homecategory;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.danhmuc.HomeDanhMuc;

import history.EndlessScrollListener;

// Scroll Listener for Pagination
public class CategoryScrollListener extends EndlessScrollListener {
    public final HomeDanhMuc home;

    public CategoryScrollListener(HomeDanhMuc home, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.home = home;
    }

    @Override
    public boolean isLoading() {
        return home.isLoading;
    }

    @Override
    public void loadMore() {
        // Set before the request so the busy check blocks repeated calls.
        home.isLoading = true;
        home.page++;
        home.loadBooks(false);
    }
}
