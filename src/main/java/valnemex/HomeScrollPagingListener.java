/*
 * Endless-scroll listener for the ValneMex home list. It reports the home's loading flag to the
 * base class. When more rows are needed, it sets that flag, moves to the next page and calls
 * loadBooks with false.
 */
package valnemex;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.zztrashicon.full.ValneMex;

import history.EndlessScrollListener;

public class HomeScrollPagingListener extends EndlessScrollListener{
    public final ValneMex home;
    public HomeScrollPagingListener(ValneMex home,LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.home = home;
    }

    @Override
    public boolean isLoading() {
        return this.home.loading;
    }

    @Override
    public void loadMore() {
        // The flag is set before loading so that isLoading reports true while this page is
        // requested.
        this.home.loading = true;
        home.page++;
        home.loadBooks(false);
    }
}
