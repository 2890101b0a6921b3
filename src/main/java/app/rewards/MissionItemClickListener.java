/*
 * Handles taps on four more reward buttons of MissionPersonalFragment, with index choosing the
 * button. Each branch sends a logged-out user to Login through the fragment's launcher. Otherwise
 * it disables the button, animates its icon, builds the user params and enqueues the matching
 * endpoint with a callback that receives the fragment. Because the last branch is default, index 3
 * and any out-of-range value both claim the combo badge.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.UserHelper;

import com.elvavia.truyenhd.ui.login.Login;

import java.util.HashMap;

public final class MissionItemClickListener implements View.OnClickListener {
    /**
     * 0 is member, 1 is unfollow, 2 is combo, and any other value is the combo badge.
     */
    public final int index;
    /**
     * Typed directly as the fragment, so this listener needs no cast, unlike FragmentClickListener
     * and PopupClickListener.
     */
    public final MissionPersonalFragment fragment;

    public MissionItemClickListener(MissionPersonalFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // This local variable shadows the field and has the same value; it keeps each
                // branch's body in the same shape as the others.
                MissionPersonalFragment fragment = this.fragment;
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    // Returns without sending anything; the user has to tap again after logging
                    // in.
                    return;
                }
                // Locked before enqueueing so that a second tap cannot fire another request while
                // this one is pending.
                fragment.rewardMember.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardMemberIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionMember(params).enqueue(new RewardMemberCallback(fragment));
                return;
            }
            case 1: {
                MissionPersonalFragment fragment = this.fragment;
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardUnfollow.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardUnfollowIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionUnfollow(params).enqueue(new RewardUnfollowCallback(fragment));
                return;
            }
            case 2: {
                MissionPersonalFragment fragment = this.fragment;
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                fragment.rewardCombo.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardComboIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionCombo(params).enqueue(new RewardComboCallback(fragment));
                return;
            }
            // Catches 3 and every other value, so an unexpected index still issues a combo badge
            // claim instead of doing nothing.
            default: {
                MissionPersonalFragment fragment = this.fragment;
                if (!UserHelper.isLoggedIn(fragment.hostContext)) {
                    fragment.loginLauncher.launch(new Intent(fragment.hostContext, Login.class), null);
                    return;
                }
                // Same pattern as the other branches, but uses the combo badge's own button and
                // icon fields.
                fragment.rewardComboBadge.setClickable(false);
                IconAnimator.startLoadingAnimation(fragment.rewardComboBadgeIcon);
                HashMap<String, String> params = UserHelper.buildUserParams(fragment.hostContext);
                ApiService.instance.postMissionBadgeCombo(params).enqueue(new RewardComboBadgeCallback(fragment));
            }
        }
    }
}
