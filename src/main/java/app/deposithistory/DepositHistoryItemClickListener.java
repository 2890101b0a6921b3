/*
 * Opens the P2P detail screen for a tapped deposit-history row: onClick builds an Intent for
 * P2PView, adds the row's token as the "token" extra and starts it from the adapter's context.
 */
package app.deposithistory;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PView;

public class DepositHistoryItemClickListener implements View.OnClickListener {
    public final DepositHistoryP2PAdapter.DepositHistoryP2PViewHolder holder;
    public final int position;
    public final DepositHistoryP2PAdapter adapter;

    public DepositHistoryItemClickListener(
            DepositHistoryP2PAdapter.DepositHistoryP2PViewHolder holder,
            int position,
            DepositHistoryP2PAdapter adapter
    ) {
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick( View v) {
        Intent iP2P = new Intent(this.adapter.context, P2PView.class);
        // Reads the row from adapter.items at click time, using the position captured when the row
        // was bound.
        iP2P.putExtra("token", this.adapter.items.get(position).getToken());
        this.adapter.context.startActivity(iP2P);
    }
}
