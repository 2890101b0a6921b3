package deposit2;

import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;

import app.net.call.ApiCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;

public class DepositHistoryCallback implements ApiCallback<DepositHistoryParam> {
    public final DepositHistory history;
    public DepositHistoryCallback(DepositHistory history) {
        this.history = history;
    }

    @Override
    public void onResponse(Call<DepositHistoryParam> call, ApiResponse<DepositHistoryParam> response) {
        DepositHistoryParam param = response.body;
        if (param.getError() == 0){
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
        history.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(Call<DepositHistoryParam> call, Throwable t) {
        // khong lam gi ca
    }
}
