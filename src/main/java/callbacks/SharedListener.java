/*
 * On pull-to-refresh, reloads the Following fragment's current page through FollowingPageListener.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import userfollowing.FollowingFragment;
import userfollowing.FollowingPageListener;

public class SharedListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FollowingFragment fragment;

    public SharedListener(FollowingFragment fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new FollowingPageListener(fragment).ActionClick(fragment.page);
        // The spinner is stopped as soon as ActionClick returns.
        fragment.refreshLayout.setRefreshing(false);
    }
}
