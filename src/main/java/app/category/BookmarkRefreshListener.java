/*
 * Handles pull-to-refresh on the bookmark screen: it clears the chips, reloads them synchronously
 * from preferences, then stops the spinner.
 */
package app.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BookmarkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BookmarkFragment bookmarkFragment;

    public BookmarkRefreshListener(BookmarkFragment bookmarkFragment) {
        this.bookmarkFragment = bookmarkFragment;
    }

    @Override
    public void onRefresh() {
        bookmarkFragment.tagLayout.removeAllViews();
        bookmarkFragment.loadBookmarks();
        bookmarkFragment.refreshLayout.setRefreshing(false);
    }
}
