/*
 * Handles the donation request sent from DonateDialog. An error code of 0 increments the
 * activity-scoped DonateViewModel counter, closes the dialog and shows a success toast. Any other
 * outcome reports the error and stops the icon's loading animation, restoring the money icon.
 */
package app.author;

import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.network.AppHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonateCallback implements Callback<ResultParam> {
    public final DonateDialog dialog;

    public DonateCallback(DonateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        AppHelper.showConnectionError(dialog.context);
        TextView tv = dialog.icon;
        tv.clearAnimation();
        tv.setText(R.string.fa_money);
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam rp = response.body();
        if (rp != null) {
            if (rp.getError() == 0) {
                try {
                    DonateViewModel liveDataModel = new ViewModelProvider(dialog.getActivity()).get(DonateViewModel.class);
                    // Pre-incrementing and publishing the stored count emits a new non-zero value
                    // on each success. TabSwitchObserver turns that value into a switch to the fan
                    // tab.
                    int vlistener = ++liveDataModel.count;
                    liveDataModel.liveCount.setValue(vlistener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                Toast.makeText(dialog.context, "Donate thành công!", Toast.LENGTH_LONG).show();
                // Returning here skips the icon reset below, since the dialog has already been
                // dismissed.
                return;
            } else {
                AppHelper.showPopupError(dialog.context, rp.getStatus());
            }
        } else {
            AppHelper.showDataError(dialog.context);
        }
        TextView tv = dialog.icon;
        tv.clearAnimation();
        tv.setText(R.string.fa_money);
    }
}
