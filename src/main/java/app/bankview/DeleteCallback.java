/*
 * Applies a Retrofit ResultParam reply to the RutTienBankView passed in. Error 0 hides
 * removeLayout and toasts success, any other code shows the status text in an error popup, and a
 * missing body shows a data error.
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

public class DeleteCallback implements Callback<ResultParam> {
    public final RutTienBankView bankView;

    public DeleteCallback(RutTienBankView bankView) {
        this.bankView = bankView;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam data = response.body();
        if(data!=null){
            if(data.getError()==0){
                bankView.removeLayout.setVisibility(View.GONE);
                Toast.makeText(bankView,"Th\u00e0nh C\u00f4ng!",Toast.LENGTH_LONG).show();
            }else {
                AppHelper.showPopupError(bankView,data.getStatus());
            }
        }
        else {
            AppHelper.showDataError(bankView);
        }
        // Runs after every branch, so removeLayout takes clicks again and removeIcon stops
        // animating and shows the trash glyph, whatever the server answered.
        bankView.removeLayout.setClickable(true);
        bankView.removeIcon.clearAnimation();
        bankView.removeIcon.setText(R.string.fa_trash);
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        // A transport failure only reports the connection error; removeLayout stays visible, so
        // removal can be tried again.
        AppHelper.showConnectionError(bankView);
        bankView.removeLayout.setClickable(true);
        bankView.removeIcon.clearAnimation();
        bankView.removeIcon.setText(R.string.fa_trash);
    }
}
