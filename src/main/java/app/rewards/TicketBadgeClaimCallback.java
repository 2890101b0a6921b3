/*
 * Handles the server's answer to the ticket badge claim that PopupClickListener index 0 sends.
 * Each outcome first stops the icon's loading animation, restores the gift glyph and makes the
 * button clickable again. After that, a null body shows a data error, error code 0 restyles the
 * button as claimed and shows a toast, and any other code shows the status text in a popup.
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

public class TicketBadgeClaimCallback implements Callback<ResultParam> {
        /**
         * Provides the ticket badge button, icon, text and hostContext; it is the same instance
         * that sent the request.
         */
        public final MissionPersonalFragment fragment;

        public TicketBadgeClaimCallback(MissionPersonalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Call<ResultParam> call, Throwable t) {
            // A failure leaves the button in its unclaimed look, so tapping again retries the
            // claim.
            fragment.rewardTicketBadgeIcon.clearAnimation();
            fragment.rewardTicketBadgeIcon.setText(R.string.fa_gift);
            AppHelper.showConnectionError(fragment.hostContext);
            fragment.rewardTicketBadge.setClickable(true);
        }

        @Override
        public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
            ResultParam result = response.body();

            // Runs before the body is checked, so the loading state ends even when the body is
            // null.
            fragment.rewardTicketBadgeIcon.clearAnimation();
            fragment.rewardTicketBadgeIcon.setText(R.string.fa_gift);
            fragment.rewardTicketBadge.setClickable(true);

            if (result != null) {
                // Only 0 counts as success; a non-zero code keeps the button unclaimed and
                // clickable.
                if (result.getError() == 0) {
                    RewardButtonStyler.applyClaimedStyle(fragment.hostContext, fragment.rewardTicketBadge, fragment.rewardTicketBadgeText, fragment.rewardTicketBadgeIcon);
                    Toast.makeText(fragment.hostContext, "Nhận thưởng thành công!", Toast.LENGTH_SHORT).show();
                } else {
                    // Shows the server-provided status text rather than a fixed message.
                    AppHelper.showPopupError(fragment.hostContext, result.getStatus());
                }
            } else {
                AppHelper.showDataError(fragment.hostContext);
            }
        }
    }
