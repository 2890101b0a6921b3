package app.bankview;

import android.view.View;
import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankView;

import app.network.AppHelper;
import app.net.call.ApiCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;

/**
 * Handles the delete request result for the bank view's remove button.
 */
public class DeleteCallback implements ApiCallback<ResultParam> {
    public final RutTienBankView bankView;

    public DeleteCallback(RutTienBankView bankView) {
        this.bankView = bankView;
    }

    @Override
    public void onResponse(Call<ResultParam> call, ApiResponse<ResultParam> response) {
        ResultParam data = response.body;
        if(data!=null){
            if(data.getError()==0){
                // On success the whole remove layout is hidden, so the clickable reset below
                // changes nothing visible.
                bankView.removeLayout.setVisibility(View.GONE);
                Toast.makeText(bankView,"Th\u00e0nh C\u00f4ng!",Toast.LENGTH_LONG).show();
            }else {
                AppHelper.showError(bankView,data.getStatus());
            }
        }
        else {
            AppHelper.showEmptyResponse(bankView);
        }
        // Runs for every response, with or without a body. It re-enables the button and puts back
        // the trash icon.
        bankView.removeLayout.setClickable(true);
        bankView.removeIcon.clearAnimation();
        bankView.removeIcon.setText(R.string.fa_trash);
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        AppHelper.showConnectionError(bankView);
        bankView.removeLayout.setClickable(true);
        bankView.removeIcon.clearAnimation();
        bankView.removeIcon.setText(R.string.fa_trash);
    }
}
