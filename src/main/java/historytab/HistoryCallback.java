/*
 * Callback for the first withdrawal history request of RutTienHistory. A readable reply without
 * error is stored on the activity's adapter. The bank, PayPal and P2P tab badges then show the
 * three totals. A reply with an error shows the server status, and a failure shows a connection
 * error. The activity's progress bar is hidden on every path.
 */
package historytab;

import android.view.View;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParam;

import app.network.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the first history page to the tabs and puts each tab's total on its badge.
 */
public class HistoryCallback implements Callback<RutTienHistoryParam> {
    public final RutTienHistory history;

    public HistoryCallback(RutTienHistory history) {
        this.history = history;
    }

    @Override
    public void onResponse(Call<RutTienHistoryParam> call, Response<RutTienHistoryParam> response) {
        RutTienHistoryParam param = response.body();
        if (param == null) {
            AppHelper.showDataError(history);
            history.findViewById(R.id.user_ruttien_history_progressbar).setVisibility(View.GONE);
            return;
        }
        if (param.getError() == 0) {
            // The adapter is given the reply before it is refreshed, so the data is already in
            // place when notifyDataSetChanged runs.
            history.adapter.param = param;
            history.adapter.notifyDataSetChanged();
            // Tab indexes 0, 1 and 2 must match the bank, PayPal and P2P tabs in this order.
            history.tabLayout.getTabAt(0).getOrCreateBadge().setNumber(param.getNumber_history_bank());
            history.tabLayout.getTabAt(1).getOrCreateBadge().setNumber(param.getNumber_history_paypal());
            history.tabLayout.getTabAt(2).getOrCreateBadge().setNumber(param.getNumber_history_p2p());
        } else {
            AppHelper.showPopupError(history, param.getStatus());
        }
        history.findViewById(R.id.user_ruttien_history_progressbar).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<RutTienHistoryParam> call, Throwable t) {
        AppHelper.showConnectionError(history);
        history.findViewById(R.id.user_ruttien_history_progressbar).setVisibility(View.GONE);
    }
}
