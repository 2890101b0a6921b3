package app.rewards;

import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

import app.network.AppHelper;
import mission.RewardButtonStyler;
import app.net.call.b_2;
import app.net.call.d_2;
import app.net.call.x_2;

/**
 * Handles the rewardTrader claim reply; every path puts back the gift icon and makes the button
 * clickable.
 */
public class RewardClaimCallback9 implements d_2<ResultParam> {
    public final MissionPersonalFragment owner;

    public RewardClaimCallback9(MissionPersonalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(b_2<ResultParam> call, x_2<ResultParam> response) {
        ResultParam resultParam = response.b;
        // This reset comes before the result check, so null or error replies also leave the button
        // usable.
        owner.rewardTraderIcon.clearAnimation();
        owner.rewardTraderIcon.setText(R.string.fa_gift);
        owner.rewardTrader.setClickable(true);
        if (resultParam != null) {
            // Only error code zero counts as success; any other code shows the status text
            // instead.
            if (resultParam.getError() == 0) {
                RewardButtonStyler.applyClaimedStyle(
                        owner.hostContext,
                        owner.rewardTrader,
                        owner.rewardTraderText,
                        owner.rewardTraderIcon
                );
                Toast.makeText(owner.hostContext, "Nhận thưởng thành công!", Toast.LENGTH_SHORT).show();
            } else {
                AppHelper.showPopupError(owner.hostContext, resultParam.getStatus());
            }
        } else {
            AppHelper.showDataError(owner.hostContext);
        }
    }

    @Override
    public void onFailure(b_2<ResultParam> call, Throwable t) {
        // A failed call gets the same reset, so the button is clickable again after a connection
        // error.
        owner.rewardTraderIcon.clearAnimation();
        owner.rewardTraderIcon.setText(R.string.fa_gift);
        AppHelper.showConnectionError(owner.hostContext);
        owner.rewardTrader.setClickable(true);
    }
}
