/*
 * Handles the server's answer to the trader 2 badge claim that PopupClickListener index 3 sends.
 * Each outcome first stops the icon animation, puts back the gift glyph and re-enables the button.
 * After that, error code 0 restyles the button as claimed and shows a toast, any other code shows
 * the status text in a popup, and a null body shows a data error.
 */
package app.rewards;

import android.widget.Toast;

import app.network.AppHelper;
import mission.RewardButtonStyler;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class Trader2ClaimCallback implements Callback<ResultParam> {
    /**
     * Holds the rewardTrader2 views and hostContext that both callback methods update.
     */
    public final MissionPersonalFragment fragment;

    public Trader2ClaimCallback(MissionPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        fragment.rewardTrader2Icon.clearAnimation();
        fragment.rewardTrader2Icon.setText(R.string.fa_gift);
        AppHelper.showConnectionError(fragment.hostContext);
        fragment.rewardTrader2.setClickable(true);
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam result = response.body();

        // The reset comes before any branch, so every answer, including a null body, unlocks the
        // button.
        fragment.rewardTrader2Icon.clearAnimation();
        fragment.rewardTrader2Icon.setText(R.string.fa_gift);
        fragment.rewardTrader2.setClickable(true);

        if (result != null) {
            // Only 0 is success; for any other code, the status text goes to showPopupError.
            if (result.getError() == 0) {
                RewardButtonStyler.applyClaimedStyle(fragment.hostContext, fragment.rewardTrader2, fragment.rewardTrader2Text, fragment.rewardTrader2Icon);
                Toast.makeText(fragment.hostContext, "Nhận thưởng thành công!", Toast.LENGTH_SHORT).show();
            } else {
                AppHelper.showPopupError(fragment.hostContext, result.getStatus());
            }
        } else {
            AppHelper.showDataError(fragment.hostContext);
        }
    }
}
