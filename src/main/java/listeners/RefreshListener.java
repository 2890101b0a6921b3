/*
 * On a swipe-to-refresh in the P2P deposit screen, shows the progress bar and requests the P2P
 * deposit data again; DepositP2PLoadCallback handles the reply.
 */
package listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2P;

import app.deposit.p2p.DepositP2PLoadCallback;
import app.network.ApiService;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DepositP2P activity;

    public RefreshListener(DepositP2P activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.progressBar.setVisibility(View.VISIBLE);
        ApiService.instance.getDepositP2P().enqueue(new DepositP2PLoadCallback(activity));
        // The swipe spinner is stopped right after the request is queued, not when the reply
        // arrives.
        activity.swipeRefresh.setRefreshing(false);
    }
}
