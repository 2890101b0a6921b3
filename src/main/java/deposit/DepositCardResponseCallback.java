/*
 * Handles the card-deposit settings response. It copies two numbers from the body onto the
 * DepositCard screen and then attaches an AmountSpinnerListener to each of its two spinners.
 * Amounts are therefore only recalculated once those fee percents have arrived. A null body does
 * nothing, and a failed call shows a connection error.
 */
package deposit;

import android.widget.Spinner;

import app.network.AppHelper;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.ui.user.deposit.card.DepositCard;
import com.elvavia.truyenhd.ui.user.deposit.card.DepositCardCheckParam;

public class DepositCardResponseCallback implements Callback<DepositCardCheckParam> {
    public final DepositCard depositCard;

    public DepositCardResponseCallback(final DepositCard depositCard) {
        this.depositCard = depositCard;
    }

    @Override
    public void onResponse(Call<DepositCardCheckParam> call, Response<DepositCardCheckParam> response) {
        final DepositCardCheckParam data = response.body();
        // With no body, no listeners are attached and the amount field never updates.
        if (data != null) {
            final DepositCard depositCard = this.depositCard;
            // getVat becomes the default fee percent. getMobifone becomes the percent used while
            // the network spinner is at position 3.
            depositCard.maxCardLength = data.getVat();
            depositCard.maxSerialLength = data.getMobifone();
            final DepositCard _this = depositCard;
            final Spinner spinner_network = depositCard.networkSpinner;
            // Both listeners take vndSpinner as the source of the card value and networkSpinner as
            // the source of the fee. They differ only in the tag, which decides which adapter is
            // highlighted.
            spinner_network.setOnItemSelectedListener(new AmountSpinnerListener(_this.vndSpinner, spinner_network, depositCard.goldInput, depositCard.maxCardLength, depositCard.maxSerialLength, depositCard.networkAdapter, depositCard.vndAdapter, "network"));
            final DepositCard __this = depositCard;
            final Spinner spinner_vnd = depositCard.vndSpinner;
            spinner_vnd.setOnItemSelectedListener(new AmountSpinnerListener(spinner_vnd, __this.networkSpinner, __this.goldInput, __this.maxCardLength, __this.maxSerialLength, __this.networkAdapter, __this.vndAdapter, "vnd"));
        }
    }

    @Override
    public void onFailure(Call<DepositCardCheckParam> call, Throwable t) {
        AppHelper.showConnectionError(depositCard.getApplicationContext());
    }
}
