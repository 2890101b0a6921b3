/*
 * Receives the server's answer to a payment proof upload from DormeRioPay. Error code zero opens
 * DepositHistory; a nonzero code shows the returned status in a popup, and a missing body or
 * failed call shows a generic error. Every non-success case leaves the user on the payment screen.
 */
package bankpay;

import android.content.Intent;

import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPayProofParam;

import app.network.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the package proof upload reply: success opens the deposit history on its bank tab.
 */
public class UploadCallback implements Callback<P2PPayProofParam> {
    public final DormeRioPay activity;

    public UploadCallback(DormeRioPay activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<P2PPayProofParam> call, Response<P2PPayProofParam> response) {
        P2PPayProofParam data = response.body();
        if (data == null) {
            AppHelper.showDataError(activity.getApplicationContext());
        } else if (data.getError() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), DepositHistory.class);
            // The extras hand the history screen tab index 3 and the source label
            // user_deposit_p2p; DormeRioPay is not finished here, so it stays on the back stack.
            intent.putExtra("tab", 3);
            intent.putExtra("source_activity", "user_deposit_p2p");
            activity.startActivity(intent);
        } else {
            AppHelper.showPopupError(activity.getApplicationContext(), data.getStatus());
        }
    }

    @Override
    public void onFailure(Call<P2PPayProofParam> call, Throwable t) {
        AppHelper.showConnectionError(activity.getApplicationContext());
    }
}
