/*
 * Starts a daily reward claim when the reward button is tapped. A logged-out user is sent to the
 * login screen through the fragment's launcher. Otherwise the button is locked, its icon animated
 * and the mission POST enqueued, with DailyClaimCallback handling the answer.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.UserHelper;

import com.elvavia.truyenhd.ui.login.Login;

import java.util.HashMap;

public class DailyRewardClickListener implements View.OnClickListener {
    public final DailyMissionFragment fragment;

    public DailyRewardClickListener(DailyMissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!UserHelper.isLoggedIn(this.fragment.context)) {
            this.fragment.loginLauncher.launch(new Intent(this.fragment.context, Login.class), null);
            // Nothing is sent here; after a successful login the fragment's launcher reloads the
            // missions.
            return;
        }
        // Stays disabled until DailyClaimCallback re-enables it, which prevents overlapping claims
        // from repeated taps.
        this.fragment.rewardLayout.setClickable(false);
        IconAnimator.startLoadingAnimation(this.fragment.rewardIcon);
        HashMap<String, String> params = UserHelper.buildUserParams(this.fragment.context);
        // enqueue returns at once, and the result arrives later in the callback.
        ApiService.instance.postMissionComment(params).enqueue(new DailyClaimCallback(this.fragment));
    }
}
