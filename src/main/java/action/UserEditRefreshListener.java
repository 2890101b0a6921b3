/*
 * Pull-to-refresh on UserEdit: a swipe calls callAjax and then hides the refresh spinner as soon
 * as that call returns.
 */
package action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.user.edit.UserEdit;

public class UserEditRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserEdit edit;

    public UserEditRefreshListener(UserEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onRefresh() {
        edit.callAjax();
        edit.refreshLayout.setRefreshing(false);
    }
}
