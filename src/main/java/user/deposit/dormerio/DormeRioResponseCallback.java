/*
 * Handles the response that loads the list for a DormeRio screen. Error 0 hides the alert, stores
 * the returned lists on the screen and hands them to its adapter; error 2 shows the status in the
 * alert text; any other code shows a popup. It reads and writes the screen's public fields
 * directly, so the adapter, alert text and progress bar must already exist when the call
 * completes.
 */
package user.deposit.dormerio;

import android.view.View;

import app.network.AppHelper;

import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRio;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRioParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DormeRioResponseCallback implements Callback<DormeRioParam> {

    // Properties
    public final DormeRio bank;

    // Constructor
    public DormeRioResponseCallback(DormeRio bank) {
        this.bank = bank;
    }

    // Override
    @Override
    public void onResponse(Call<DormeRioParam> call, Response<DormeRioParam> response) {
        DormeRioParam param = response.body();
        if (param != null) {
            if (param.getError() == 0) {
                bank.alertText.setVisibility(View.GONE);
                bank.bankList = param.getLists();
                // The adapter shares the same list object as bankList, and notifyDataSetChanged
                // makes it recount the rows and rebind their head, body and foot backgrounds.
                bank.adapter.items = bank.bankList;
                bank.adapter.notifyDataSetChanged();
            } else if (param.getError() == 2) {
                bank.alertText.setVisibility(View.VISIBLE);
                bank.alertText.setText(param.getStatus());
            } else {
                // Error popups here and below use the application context rather than the
                // activity.
                AppHelper.showPopupError(bank.getApplicationContext(), param.getStatus());
            }
            // The progress bar is hidden on every outcome, including a null body or a failure.
            bank.progressBar.setVisibility(View.GONE);
        } else {
            bank.progressBar.setVisibility(View.GONE);
            AppHelper.showDataError(bank.getApplicationContext());
        }
    }

    @Override
    public void onFailure(Call<DormeRioParam> call, Throwable t) {
        bank.progressBar.setVisibility(View.GONE);
        AppHelper.showConnectionError(bank.getApplicationContext());
    }
}
