/*
 * Reacts to the Retrofit reply of a report request on the given RutTienBankView. Success hides
 * guideIcon and proofClickLayout and shows a toast, a non-zero error code pops up the status text,
 * and a null body shows a data error. All paths then re-enable reportLayout and set reportIcon
 * back to the flag glyph.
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

public class ReportCallback implements Callback<ResultParam> {
    public final RutTienBankView bankView;

    public ReportCallback(RutTienBankView bankView) {
        this.bankView = bankView;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam data = response.body();
        if(data!=null){
            if(data.getError()==0){
                // Only success hides these two views; the error branches leave them shown.
                bankView.guideIcon.setVisibility(View.GONE);
                bankView.proofClickLayout.setVisibility(View.GONE);
                Toast.makeText(bankView,"Report Th\u00e0nh C\u00f4ng!",Toast.LENGTH_LONG).show();
            }else {
                AppHelper.showPopupError(bankView,data.getStatus());
            }
        }
        else {
            AppHelper.showDataError(bankView);
        }
        bankView.reportLayout.setClickable(true);
        bankView.reportIcon.clearAnimation();
        bankView.reportIcon.setText(R.string.fa_flag);
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        // A connection failure leaves guideIcon and proofClickLayout untouched and only restores
        // reportLayout and reportIcon.
        AppHelper.showConnectionError(bankView);
        bankView.reportLayout.setClickable(true);
        bankView.reportIcon.clearAnimation();
        bankView.reportIcon.setText(R.string.fa_flag);
    }
}
