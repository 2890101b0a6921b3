/*
 * On a swipe-to-refresh of the user screen, reloads the stored user from preferences, calls the
 * API, and stops the spinner at once without waiting for the reply.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.user.User;

public class UserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final User user;

    public UserRefreshListener(User user) {
        this.user = user;
    }

    @Override
    public void onRefresh() {
        user.loadUserFromPrefs();
        user.callApi();
        user.refreshLayout.setRefreshing(false);
    }
}
