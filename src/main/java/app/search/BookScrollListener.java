/*
 * Drives endless scrolling of the book search list. The parent listener asks isLoading, and
 * loadMore sets the fragment's loading flag, bumps its page and requests that page as an append.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;

import history.EndlessScrollListener;

public class BookScrollListener extends EndlessScrollListener {
    public final SearchBookFragment bookFragment;

    public boolean isLoading() {
        return this.bookFragment.loading;
    }

    public void loadMore() {
        // Setting loading before the request stops the next scroll event from calling loadMore
        // again while this page is still pending.
        this.bookFragment.loading = true;
        SearchBookFragment fragment = this.bookFragment;
        int nextPage = fragment.page + 1;
        fragment.page = nextPage;
        fragment.loadBooks(false);
    }

    public BookScrollListener(SearchBookFragment bookFragment, LinearLayoutManager manager) {
        super(manager);
        this.bookFragment = bookFragment;
    }
}
