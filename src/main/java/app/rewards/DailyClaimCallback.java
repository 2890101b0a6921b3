/*
 * Handles the server's answer to the daily reward claim that DailyRewardClickListener sends, and
 * restores the reward button that the listener disabled and animated. On both an answer and a
 * failure, the icon's animation stops, the gift glyph comes back and the button becomes clickable
 * again. After that, a null body shows a data error. An error code of 0 restyles the button as
 * claimed and shows a toast, and any other code shows the server's status text in a popup.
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

public class DailyClaimCallback implements Callback<ResultParam> {
        /**
         * Source of the views and context this callback updates; the fragment must have run
         * onAttach and onCreateView before the request was sent.
         */
        public final DailyMissionFragment fragment;

        public DailyClaimCallback(DailyMissionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
            ResultParam body = response.body();
            // The reset comes before the null check, so even an empty body leaves the button
            // usable for another try.
            this.fragment.rewardIcon.clearAnimation();
            this.fragment.rewardIcon.setText(R.string.fa_gift);
            this.fragment.rewardLayout.setClickable(true);
            if (body == null) {
                AppHelper.showDataError(this.fragment.context);
                return;
            }
            // Only 0 counts as success; any non-zero code is passed to the error popup as the
            // server's status.
            if (body.getError() == 0) {
                RewardButtonStyler.applyClaimedStyle(this.fragment.context, this.fragment.rewardLayout, this.fragment.rewardText, this.fragment.rewardIcon);
                Toast.makeText(this.fragment.context, "Nhận thưởng thành công!", Toast.LENGTH_SHORT).show();
            } else {
                AppHelper.showPopupError(this.fragment.context, body.getStatus());
            }
        }

        @Override
        public void onFailure(Call<ResultParam> call, Throwable t) {
            // A network failure never restyles the button as claimed, so the user can simply tap
            // again.
            this.fragment.rewardIcon.clearAnimation();
            this.fragment.rewardIcon.setText(R.string.fa_gift);
            AppHelper.showConnectionError(this.fragment.context);
            this.fragment.rewardLayout.setClickable(true);
        }
    }
