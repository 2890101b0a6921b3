/*
 * Decides from the server's paypal_check reply whether the Deposit screen's PayPal row is shown.
 */
package callback;

import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.paypal.DepositPaypalCheckParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the PayPal row of the deposit hub only when the server's paypal_check answers "yes".
 */
public class PaypalCheckCallback implements Callback<DepositPaypalCheckParam> {
    public final Deposit deposit;

    public PaypalCheckCallback(Deposit deposit) {
        this.deposit = deposit;
    }

    @Override
    public void onResponse(Call<DepositPaypalCheckParam> call, Response<DepositPaypalCheckParam> response) {
        DepositPaypalCheckParam data = response.body();
        // The comparison is exact and null-tolerant: a null body, a null check or any other value,
        // such as Yes, leaves the row as it was, and nothing here ever hides it.
        if (data != null && "yes".equals(data.getCheck())) {
            deposit.paypalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed call changes nothing on screen.
     */
    @Override
    public void onFailure(Call<DepositPaypalCheckParam> call, Throwable t) {
    }
}
