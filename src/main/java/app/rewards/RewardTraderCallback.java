/*
 * Updates the rewardTrader button group of the owning fragment once a reward-claim request
 * returns. Both callbacks clear the icon animation, restore the gift glyph and make the button
 * clickable. If the body reports error code 0, the button gets the claimed style and a toast
 * appears; another code shows the status in a popup, and a missing body shows a data error.
 */
package app.rewards;

import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

import app.network.AppHelper;
import mission.RewardButtonStyler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardTraderCallback implements Callback<ResultParam> {
    /**
     * Fragment whose rewardTrader views and hostContext both callbacks change in place.
     */
    public final MissionPersonalFragment owner;

    public RewardTraderCallback(MissionPersonalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        // Null for non-2xx HTTP responses or an empty body, which is routed to the data-error
        // branch.
        ResultParam resultParam = response.body();
        owner.rewardTraderIcon.clearAnimation();
        owner.rewardTraderIcon.setText(R.string.fa_gift);
        // Set before the body checks so every response path restores clicks.
        owner.rewardTrader.setClickable(true);
        if (resultParam != null) {
            // Only a code of 0 is success; for example, a code of 3 shows the returned status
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
    public void onFailure(Call<ResultParam> call, Throwable t) {
        // Network or conversion failures arrive here in place of onResponse and get the same
        // visual reset.
        owner.rewardTraderIcon.clearAnimation();
        owner.rewardTraderIcon.setText(R.string.fa_gift);
        AppHelper.showConnectionError(owner.hostContext);
        owner.rewardTrader.setClickable(true);
    }
}
