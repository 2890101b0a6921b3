/*
 * On a pull-to-refresh gesture, asks the LanroDor screen to reload its messages, then clears the
 * refresh indicator as soon as that call returns.
 */
package lanrodor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;

public class SmsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LanroDor activity;

    public SmsRefreshListener(LanroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
