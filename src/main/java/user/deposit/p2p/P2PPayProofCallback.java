/*
 * Handles the server reply to a payment proof submission: success opens the deposit history
 * screen, while an error status or network failure shows a message and keeps the user on the pay
 * screen.
 */
package user.deposit.p2p;

import android.content.Intent;
import android.util.Log;

import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPayProofParam;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.AppHelper;

public class P2PPayProofCallback implements Callback<P2PPayProofParam> {
    public final P2PPay activity;

    public P2PPayProofCallback(P2PPay activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<P2PPayProofParam> call, Response<P2PPayProofParam> response) {

        P2PPayProofParam data = response.body();

        // An empty body shows a generic data error and does not navigate.
        if (data == null) {
            AppHelper.showDataError(activity.getApplicationContext());
            return;
        }

        if (data.getError() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), DepositHistory.class);
            intent.putExtra("tab", 2);
            intent.putExtra("source_activity", "user_deposit_p2p");
            // The pay screen is not finished, so it stays on the back stack under the history
            // screen.
            activity.startActivity(intent);
        } else {
            AppHelper.showPopupError(activity.getApplicationContext(), data.getStatus());
        }
    }

    @Override
    public void onFailure(Call<P2PPayProofParam> call, Throwable t) {
        // String.valueOf turns a null message into text, so the log call always gets a string.
        Log.e("loglog", String.valueOf(t.getMessage()));
        AppHelper.showConnectionError(activity.getApplicationContext());
    }
}
