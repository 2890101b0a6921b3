/*
 * Pages the history list for EndlessScrollListener. Each loadMore appends HistoryFragment's next
 * page and pushes visibleList to the adapter, stopping after the last page.
 */
package history;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HistoryScrollListener extends EndlessScrollListener {
    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // With 3 pages and page at 2, page 3 is loaded; once page is 3, nothing happens.
        if (fragment.page < fragment.pageSize) {
            fragment.loading = true;
            fragment.loadPage(++fragment.page);
            // updateItems also ends selection mode, so scrolling to the end clears any selection.
            fragment.adapter.updateItems(fragment.visibleList, fragment.historyList.size());
            fragment.loading = false;
        }
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }
}
