/*
 * Handles swipe-to-refresh by clearing the page buttons and reloading the fragment's current page
 * without appending counts to the tag labels again.
 */
package app.evbetia;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EvbeTiaFragment owner;

    public RefreshListener(EvbeTiaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.pagination.removeAllViews();

        owner.reloadPage(false);

        owner.refreshLayout.setRefreshing(false);
    }

}
