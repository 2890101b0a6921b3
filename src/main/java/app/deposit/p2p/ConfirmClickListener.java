/*
 * Opens a confirmation bottom sheet for one deposit offer when that offer's row button is tapped.
 */
package app.deposit.p2p;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2PParam;

public class ConfirmClickListener implements View.OnClickListener {
    public final DepositP2PAdapter adapter;
    public final DepositP2PParam param;

    public ConfirmClickListener(DepositP2PAdapter adapter, DepositP2PParam param) {
        this.adapter = adapter;
        this.param = param;
    }

    @Override
    public void onClick(View view) {
        DepositP2PConfirmDialog dialog = new DepositP2PConfirmDialog(param, adapter.currency);
        // The cast requires the adapter's context to be an AppCompatActivity. The tag names the
        // sheet inside that activity's fragment manager.
        dialog.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "deposit_p2p_confirm");
    }
}
