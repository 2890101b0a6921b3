/*
 * Opens the purchase confirmation sheet for one row. On click it builds a DormeRioConfirmDialog
 * from the item's VND amount, gold amount and id, and shows it with the support fragment manager
 * under a fixed tag. It gets that manager by casting the adapter's context to AppCompatActivity.
 */
package user.deposit.dormerio;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRioListParam;

public class DormeRioConfirmClickListener implements View.OnClickListener {

    // Properties
    public final DormeRioListParam item;
    public final DormeRioAdapter adapter;

    // Constructor
    public DormeRioConfirmClickListener(DormeRioAdapter app, DormeRioListParam item) {
        this.adapter = app;
        this.item = item;
    }

    // Override
    @Override
    public void onClick(View view) {
        DormeRioConfirmDialog dialog = new DormeRioConfirmDialog(item.getVnd(), item.getGold(), item.getId());
        dialog.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "deposit_p2p_bank_confirm");
    }
}
