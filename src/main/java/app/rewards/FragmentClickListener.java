/*
 * One click handler class is shared by four reward buttons of MissionPersonalFragment and by a
 * DeviceAuthDialog, and index selects the behaviour. For index 0 to 3, the handler checks the
 * login state and sends a logged-out user to Login through the fragment's launcher. When the user
 * is logged in, it disables that button, animates its icon, builds the user params and enqueues
 * the matching mission endpoint with its callback. Any other index treats owner as a
 * DeviceAuthDialog and dismisses it. The owner's type must match the index, or the cast throws
 * ClassCastException.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.UserHelper;

import com.facebook.login.DeviceAuthDialog;
import com.elvavia.truyenhd.ui.login.Login;

import java.util.HashMap;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and selects the branch in onClick. For example, 2 posts to the
     * influencer badge endpoint with RewardInfluencerCallback.
     */
    public final int index;
    /**
     * Typed as Object because the default branch needs a DeviceAuthDialog while the numbered
     * branches need a MissionPersonalFragment.
     */
    public final Object owner;

    public FragmentClickListener(Fragment fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                // The login check runs on each tap, so a user who logs in later can claim without
                // recreating the listener.
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                // Locked before the request goes out; KimThanhBangClaimCallback makes it clickable
                // again on both an answer and a failure.
                fragment.rewardKimThanhBang.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardKimThanhBangIcon);
                // The params are built fresh on each click, so they reflect the user who is logged
                // in at that moment.
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionBadgeKimThanhBang(params).enqueue(new KimThanhBangClaimCallback(fragment));
                return;
            }
            case 1: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardFollow.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardFollowIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionFollow(params).enqueue(new RewardFollowCallback(fragment));
                return;
            }
            case 2: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardInfluencer.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardInfluencerIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionBadgeInfluencer(params).enqueue(new RewardInfluencerCallback(fragment));
                return;
            }
            case 3: {
                MissionPersonalFragment fragment = ((MissionPersonalFragment) owner);
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardTrader.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardTraderIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionBadgeTrader(params).enqueue(new RewardTraderCallback(fragment));
                return;
            }
            // Reached by any index outside 0 to 3, including negative values.
            default:
                // Shared listener also used by the Facebook device login dialog
                ((DeviceAuthDialog) owner).dismiss();
                return;
        }
    }
}
