/*
 * Handles taps on four reward buttons of MissionPersonalFragment and on a Facebook ToolTipPopup,
 * with index choosing the behaviour. For index 0 to 3, the listener checks login and sends a
 * logged-out user to Login through the fragment's launcher. When the user is logged in, it
 * disables the button, animates its icon, builds the user params and enqueues the matching
 * endpoint with its callback. Any other index casts owner to ToolTipPopup and dismisses it. A
 * mismatch between owner and index throws ClassCastException at click time, not at construction.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.UserHelper;

import com.facebook.login.widget.ToolTipPopup;
import com.elvavia.truyenhd.ui.login.Login;

import java.util.HashMap;

public final class PopupClickListener implements View.OnClickListener {
    /**
     * 0 is ticket badge, 1 is ticket, 2 is chien binh badge, 3 is trader 2, and any other value
     * dismisses the popup.
     */
    public final int index;
    /**
     * Kept as Object so that one class can serve both the fragment and the tooltip popup.
     */
    public final Object owner;

    public PopupClickListener(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // The cast runs only when the tap happens, so a wrong owner type goes unnoticed
                // until then.
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                // TicketBadgeClaimCallback re-enables this button on every outcome, so it is never
                // left locked.
                fragment.rewardTicketBadge.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardTicketBadgeIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionBadgeTicket(params).enqueue(new TicketBadgeClaimCallback(fragment));
                return;
            }
            case 1: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardTicket.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardTicketIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionTicket(params).enqueue(new RewardTicketCallback(fragment));
                return;
            }
            case 2: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardChienbinh.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardChienbinhIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionBadgeChienBinh(params).enqueue(new RewardChienbinhCallback(fragment));
                return;
            }
            case 3: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardTrader2.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardTrader2Icon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                // Trader2ClaimCallback restores rewardTrader2 and its icon when the answer or
                // failure arrives.
                ApiService.instance.postMissionBadgeTrader2(params).enqueue(new Trader2ClaimCallback(fragment));
                return;
            }
            // Reached by any index outside 0 to 3.
            default:
                // Shared listener also used by the Facebook tooltip popup
                ((ToolTipPopup) owner).dismiss();
                return;
        }
    }
}
