/*
 * On pull-to-refresh, removes the pagination views, reloads through the fragment's
 * ensureLoggedInAndLoad and stops the refresh indicator.
 */
package app.sms.person;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SmsPersonFragment fragment;

	public SmsRefreshListener(SmsPersonFragment fragment) {
        this.fragment = fragment;
		}

    /**
     * The indicator is turned off as soon as ensureLoggedInAndLoad returns.
     */
    @Override
    public void onRefresh() {
        // Clear pagination
        this.fragment.paginationLayout.removeAllViews();
        // Refresh
        this.fragment.ensureLoggedInAndLoad();
        // Reset
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
