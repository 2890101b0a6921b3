/*
 * Handles pull-to-refresh on the tag tab by hiding the refresh indicator at once. It never calls
 * loadTags, so the shown chips stay as they were.
 */
package app.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchTagFragment tagFragment;

    public void onRefresh() {
        this.tagFragment.refreshLayout.setRefreshing(false);
    }

    public TagRefreshListener(SearchTagFragment tagFragment) {
        this.tagFragment = tagFragment;
    }
}
