package app.selreria.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.zztrashicon.selreria.SelreRia;

import history.EndlessScrollListener;

/**
 *  An {@link EndlessScrollListener} that loads the next page when the end of the list is reached.
 */
public class SelreRiaPaginationListener extends EndlessScrollListener {

    public final SelreRia tac;

    public SelreRiaPaginationListener(SelreRia tac, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.tac = tac;
    }

    @Override
    public boolean isLoading() {
        // endReached serves as the busy flag. While it is true, no further page is requested.
        return tac.endReached;
    }

    @Override
    public void loadMore() {
        // Set before loading, so scroll events during the request do not ask again. Something else
        // must clear it for paging to continue.
        tac.endReached = true;
        ++tac.page;
        tac.loadBooks(false);
    }
}
