/*
 * Handles the server's reply to a reward-claim request for the rewardChienbinh button group of the
 * owning fragment. Both callbacks first clear the icon animation, put the gift glyph back and make
 * the button clickable again. A body whose error code is 0 gives the button the claimed style and
 * shows a success toast; any other result ends in an error dialog.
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

public class RewardChienbinhCallback implements Callback<ResultParam> {
    /**
     * Fragment whose views and hostContext every callback touches directly.
     */
    public final MissionPersonalFragment owner;

    public RewardChienbinhCallback(MissionPersonalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        // Retrofit returns a null body for a non-2xx response or an empty one; both cases reach
        // showDataError below.
        ResultParam resultParam = response.body();
        owner.rewardChienbinhIcon.clearAnimation();
        owner.rewardChienbinhIcon.setText(R.string.fa_gift);
        // Re-enabled before branching, so every outcome of a response, success or error, leaves
        // the button tappable.
        owner.rewardChienbinh.setClickable(true);
        if (resultParam != null) {
            // Only an error code of exactly 0 counts as success; any other value shows getStatus()
            // in a popup.
            if (resultParam.getError() == 0) {
                RewardButtonStyler.applyClaimedStyle(
                        owner.hostContext,
                        owner.rewardChienbinh,
                        owner.rewardChienbinhText,
                        owner.rewardChienbinhIcon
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
        // Runs on a network or conversion failure, when no response object exists, and gives the
        // same visual reset as onResponse.
        owner.rewardChienbinhIcon.clearAnimation();
        owner.rewardChienbinhIcon.setText(R.string.fa_gift);
        AppHelper.showConnectionError(owner.hostContext);
        owner.rewardChienbinh.setClickable(true);
    }
}
