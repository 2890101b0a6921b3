/*
 * Handles the recheck response for one waiting deposit row. A missing body or a network failure
 * restores the recheck control and shows a failure toast. Otherwise the server's status message
 * opens in a bottom sheet, and the recheck control stays usable only when error is 1. Codes 2, 3
 * and 4 rewrite both the row's label and the matching item's status.
 */
package deposithistory;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardRecheckParam;

import app.popup.PopupBottomSheet;

public class DepositRecheckCallback implements Callback<DepositHistoryCardRecheckParam> {
    public final DepositHistoryAdapter adapter;
    public final LinearLayout layout;
    public final FontAwesome icon;
    public final TextView statusText;
    /**
     * Index into adapter.items taken at bind time; it must still point at the same item when the
     * response arrives.
     */
    public final int position;

    public DepositRecheckCallback(DepositHistoryAdapter adapter, LinearLayout layout, FontAwesome icon, TextView statusText, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.icon = icon;
        this.statusText = statusText;
        this.position = position;
    }
    @Override public void onResponse(Call<DepositHistoryCardRecheckParam> call, Response<DepositHistoryCardRecheckParam> response) {
        DepositHistoryCardRecheckParam car = response.body();
        if (car == null) {
            showRecheckFailed();
            return;
        }
        PopupBottomSheet popup_bottom_sheet = new PopupBottomSheet(car.getStatus());
        // Requires adapter.context to be a FragmentActivity, or the cast throws
        // ClassCastException.
        popup_bottom_sheet.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "rating");
        if(car.getError() == 1){
            // Error 1 restores the button as it was before the tap: visible, icon stopped and
            // reset, clickable again. Any other error value hides it.
            layout.setVisibility(View.VISIBLE);
            icon.clearAnimation();
            icon.setText(R.string.fa_refresh);
            layout.setEnabled(true);

        }else {
            layout.setVisibility(View.GONE);
        }
        // Updating the item too keeps a later rebind in step with the label; any other code leaves
        // both unchanged.
        switch (car.getCode()){
            case 2:
                statusText.setText("Sai Thẻ");
                statusText.setTextColor(adapter.context.getResources().getColor(R.color.text_danger));
                adapter.items.get(position).setStatus("fail");
                break;
            case 3:
                statusText.setText("Thành Công");
                statusText.setTextColor(adapter.context.getResources().getColor(R.color.text_success));
                adapter.items.get(position).setStatus("success");
                break;
            case 4:
                statusText.setText("Sai Mệnh Giá");
                statusText.setTextColor(adapter.context.getResources().getColor(R.color.text_info));
                adapter.items.get(position).setStatus("error");
                break;
        }

    }

    @Override public void onFailure(Call<DepositHistoryCardRecheckParam> call, Throwable t) {
        Log.e("loglog","thất bại");
        showRecheckFailed();
    }

    /**
     * Reverses what DepositRecheckClickListener did on tap, so the user can try again.
     */
    private void showRecheckFailed() {
        layout.setVisibility(View.VISIBLE);
        icon.clearAnimation();
        icon.setText(R.string.fa_refresh);
        layout.setEnabled(true);
        Toast.makeText(adapter.context, "Kiểm tra thất bại", Toast.LENGTH_SHORT).show();
    }
}
