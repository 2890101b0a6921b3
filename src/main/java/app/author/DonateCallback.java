package app.author;

import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.network.AppHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

import app.net.call.b_2;
import app.net.call.d_2;
import app.net.call.x_2;

public class DonateCallback implements d_2<ResultParam> {
    public final DonateDialog dialog;

    public DonateCallback(DonateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(b_2<ResultParam> call, Throwable t) {
        AppHelper.showConnectionError(dialog.context);
        TextView tv = dialog.icon;
        tv.clearAnimation();
        tv.setText(R.string.fa_money);
    }

    @Override
    public void onResponse(b_2<ResultParam> call, x_2<ResultParam> response) {
        ResultParam rp = response.b;
        if (rp != null) {
            if (rp.getError() == 0) {
                try {
                    DonateViewModel liveDataModel = new ViewModelProvider(dialog.getActivity()).get(DonateViewModel.class);
                    int vlistener = ++liveDataModel.count;
                    liveDataModel.liveCount.i(vlistener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                Toast.makeText(dialog.context, "Donate thành công!", Toast.LENGTH_LONG).show();
                return;
            } else {
                AppHelper.showPopupError(dialog.context, rp.getStatus());
            }
        } else {
            AppHelper.showDataError(dialog.context);
        }
        TextView tv = dialog.icon;
        tv.clearAnimation();
        tv.setText(R.string.fa_money);
    }
}
