/*
 * Connects the generic endless-scroll listener to the fragment. isLoading reports the fragment's
 * loading flag, and loadMore sets that flag, advances the page and requests an append load.
 */
package app.author3;

import androidx.recyclerview.widget.LinearLayoutManager;

import history.EndlessScrollListener;

public class LoadMoreScrollListener extends EndlessScrollListener {

    public final AuthorManagerFragment fragment;

    public LoadMoreScrollListener(AuthorManagerFragment authorManagerFragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = authorManagerFragment;
    }

    @Override
    public void loadMore() {
        // The flag is set before the request so that isLoading is already true if it is checked
        // again right away.
        fragment.loading = true;
        fragment.page += 1;
        fragment.loadBooks(false);
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }
}
