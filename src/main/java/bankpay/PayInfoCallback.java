/*
 * Handles the reply that loads a package order's bank transfer details into DormeRioPay. Error
 * code zero fills six labels and clears loadStarted, which UploadClickListener checks before it
 * lets a proof image be picked. A nonzero code shows the status and closes the screen, while a
 * missing body or failed call leaves loadStarted set, so uploading stays blocked. The progress bar
 * is hidden on every path.
 */
package bankpay;

import android.view.View;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPayParam;

import app.network.AppHelper;
import app.network.NumberFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the bank payment details of a package order; once they are shown, the proof upload is
 * allowed (loadStarted cleared).
 */
public class PayInfoCallback implements Callback<DormeRioPayParam> {
    public final DormeRioPay activity;

    public PayInfoCallback(DormeRioPay activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DormeRioPayParam> call, Response<DormeRioPayParam> response) {
        DormeRioPayParam data = response.body();
        if (data != null) {
            // Zero is the only success code; the amount goes through NumberFormatter before
            // display.
            if (data.getError() == 0) {
                ((TextView) activity.findViewById(R.id.p2p_pay_bank_name)).setText(data.getBank());
                ((TextView) activity.findViewById(R.id.p2p_pay_bank_stk)).setText(data.getBank_stk());
                ((TextView) activity.findViewById(R.id.p2p_pay_bank_username)).setText(data.getBank_name());
                ((TextView) activity.findViewById(R.id.p2p_pay_vnd)).setText(NumberFormatter.formatNumberString(data.getVnd()));
                ((TextView) activity.findViewById(R.id.p2p_pay_vnd_text)).setText(data.getVnd_text());
                ((TextView) activity.findViewById(R.id.p2p_pay_content)).setText(data.getContent_pay());
                activity.loadStarted = false;
            } else {
                AppHelper.showPopupError(activity.getApplicationContext(), data.getStatus());
                // Only this path closes the screen; a null body or connection failure keeps it
                // open.
                activity.finish();
            }
        } else {
            AppHelper.showDataError(activity.getApplicationContext());
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DormeRioPayParam> call, Throwable t) {
        AppHelper.showConnectionError(activity.getApplicationContext());
        activity.progressBar.setVisibility(View.GONE);
    }
}
