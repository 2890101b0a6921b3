/*
 * Opens the Popup activity for one deposit card, passing a code extra of 109 plus the card's
 * status, elapsed time, gold, pin, serial, amounts before and after, and network as extras.
 */
package deposithistory;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardParam;

public class DepositHistoryCardClickListener implements View.OnClickListener {
    /**
     * Holds the row's item object, so values are read at click time, including any status
     * DepositRecheckCallback has set since.
     */
    public final DepositHistoryAdapter adapter; public final DepositHistoryCardParam card;

    public DepositHistoryCardClickListener(DepositHistoryAdapter adapter, DepositHistoryCardParam card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Popup.class);
        intent.putExtra("code",109);
        intent.putExtra("status",card.getStatus());
        intent.putExtra("time",card.getTime_diff());
        intent.putExtra("gold",card.getGold());
        intent.putExtra("pin",card.getPin());
        intent.putExtra("seri",card.getSeri());
        intent.putExtra("vndbefore",card.getVnd_before());
        intent.putExtra("vndafter",card.getVnd_after());
        intent.putExtra("network",card.getNetwork());
        adapter.context.startActivity(intent);
    }
}
