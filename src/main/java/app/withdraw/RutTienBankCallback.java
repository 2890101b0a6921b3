/*
 * Handles the Retrofit reply to a request sent from the RutTienBank screen: a result with error 0
 * opens RutTienHistory, a nonzero error shows its status in a popup, and a missing body or a
 * network failure shows a generic error.
 */
package app.withdraw;

import android.content.Intent;

import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBank;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;

import app.network.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RutTienBankCallback implements Callback<ResultParam> {
    public final RutTienBank bank;

    public RutTienBankCallback(RutTienBank bank) {
        this.bank = bank;
    }

    @Override
    public void onResponse(
            Call<ResultParam> call,
            Response<ResultParam> response
    ) {
        // createLayout is made clickable again on every outcome, including onFailure.
        this.bank.createLayout.setClickable(true);
        // body() is null for an unsuccessful HTTP response, which falls through to showDataError.
        ResultParam object = response.body();

        if (object != null) {
            if (object.getError() == 0) {
                this.bank.startActivity(new Intent(this.bank, RutTienHistory.class));
            } else {
                AppHelper.showPopupError(this.bank, object.getStatus());
            }
        } else {
            AppHelper.showDataError(this.bank);
        }
    }

    @Override
    public void onFailure(
            Call<ResultParam> call,
            Throwable throwable
    ) {
        this.bank.createLayout.setClickable(true);
        AppHelper.showConnectionError(this.bank);
    }
}
