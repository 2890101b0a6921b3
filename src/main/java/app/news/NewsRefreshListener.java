/*
 * Swipe-to-refresh handler for the HomeNews screen. It clears its pagination views and reloads its
 * current page with the flag true.
 */
package app.news;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.home.zztrashicon.notify.HomeNews;

public class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeNews news;

    public NewsRefreshListener(HomeNews homeNewsFragment) {
        this.news = homeNewsFragment;
    }

    @Override
    public void onRefresh() {
        news.pagination.removeAllViews();
        news.loadPage(news.page, true);
        // The indicator is hidden right after loadPage returns, not when its data arrives.
        news.swipeRefresh.setRefreshing(false);
    }
}
