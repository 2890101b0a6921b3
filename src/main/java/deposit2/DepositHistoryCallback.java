/*
 * Retrofit callback that receives deposit history data for the DepositHistory screen. On a body
 * with error code 0 it hands the data to the pager adapter, refreshes the pages and sets the count
 * badges on the four tabs. In every outcome it hides the screen's progress bar.
 */
package deposit2;

import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class DepositHistoryCallback implements Callback<DepositHistoryParam> {
    public final DepositHistory history;
    public DepositHistoryCallback(DepositHistory history) {
        this.history = history;
    }

    @Override
    public void onResponse(Call<DepositHistoryParam> call, Response<DepositHistoryParam> response) {
        // body() is null when the response is unsuccessful or has no content, so the null check
        // guards the whole update.
        DepositHistoryParam param = response.body();
        if (param != null && param.getError() == 0){
            // param chứa các dữ liệu trả về
            history.pagerAdapter.param = param;
            // báo cho UI biết sự thay đổi
            history.pagerAdapter.notifyDataSetChanged();

            // set badge
            history.tabLayout.getTabAt(0).getOrCreateBadge().setNumber(param.getNumberCard());
            history.tabLayout.getTabAt(1).getOrCreateBadge().setNumber(param.getNumberPaypal());
            history.tabLayout.getTabAt(2).getOrCreateBadge().setNumber(param.getNumberP2p());
            history.tabLayout.getTabAt(3).getOrCreateBadge().setNumber(param.getNumberDormerio());
        }
        // This runs whether or not the data was applied, so a non-zero error code or an empty body
        // still stops the spinner.
        history.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(Call<DepositHistoryParam> call, Throwable t) {
        // an thanh tien trinh
        history.progressBar.setVisibility(View.GONE);
    }
}
