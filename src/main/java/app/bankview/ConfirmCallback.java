/*
 * Handles the reply to a Retrofit request returning a ResultParam and updates the RutTienBankView
 * it was built with. An error code of 0 hides proofClickLayout and shows a success toast, a
 * non-zero code shows the server's status in an error popup, and a null body shows a data error.
 * Every outcome, network failure included, ends by making confirmLayout clickable again and
 * resetting confirmIcon.
 */
package app.bankview;

import android.view.View;
import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankView;

import app.network.AppHelper;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class ConfirmCallback implements Callback<ResultParam> {
    public final RutTienBankView bankView;

    public ConfirmCallback(RutTienBankView bankView) {
        this.bankView = bankView;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam data = response.body();
        // Retrofit also gives a null body for non-2xx responses, so those land in the data-error
        // branch too.
        if(data!=null){
            if(data.getError()==0){
                bankView.proofClickLayout.setVisibility(View.GONE);
                Toast.makeText(bankView,"X\u00e1c Nh\u1eadn Th\u00e0nh C\u00f4ng!",Toast.LENGTH_LONG).show();
            }else {
                AppHelper.showPopupError(bankView,data.getStatus());
            }
        }
        else {
            AppHelper.showDataError(bankView);
        }
        bankView.confirmLayout.setClickable(true);
        bankView.confirmIcon.clearAnimation();
        bankView.confirmIcon.setText(R.string.fa_check);
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        AppHelper.showConnectionError(bankView);
        bankView.confirmLayout.setClickable(true);
        bankView.confirmIcon.clearAnimation();
        bankView.confirmIcon.setText(R.string.fa_check);
    }
}
