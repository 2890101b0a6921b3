/*
 * Starts a recheck for one waiting row: it locks and animates the row's recheck control, then
 * queues a request with the item's id. DepositRecheckCallback applies the result to the same
 * holder views and item index.
 */
package deposithistory;

import android.view.View;

import app.network.ApiService;
import app.network.IconAnimator;

public class DepositRecheckClickListener implements View.OnClickListener{
    public final DepositHistoryAdapter adapter;
    public final DepositHistoryAdapter.DepositHistoryViewHolder holder;
    public final int position;

    public DepositRecheckClickListener(DepositHistoryAdapter adapter, DepositHistoryAdapter.DepositHistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override public void onClick(View view) {
        // Disabling first blocks repeat taps until the callback enables it again on failure or
        // error 1.
        holder.recheckLayout.setEnabled(false);
        IconAnimator.startLoadingAnimation(holder.recheckIcon);
        holder.effectIcon.setVisibility(View.GONE);
        ApiService.instance.getDepositHistoryCardRecheck(adapter.items.get(position).getId()).enqueue(new DepositRecheckCallback(adapter,holder.recheckLayout,holder.recheckIcon,holder.status,position));
    }
}
