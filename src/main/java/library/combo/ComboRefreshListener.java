/*
 * Handles swipe-to-refresh on the combo list by clearing the page bar and reloading the current
 * page.
 */
package library.combo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ComboRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LibraryComboFragment fragment;

    public ComboRefreshListener(LibraryComboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Cleared first because a reload builds a new page bar into this layout when results are
        // not empty.
        fragment.paginationLayout.removeAllViews();
        fragment.reload();
        fragment.refreshLayout.setRefreshing(false);
    }
}
