/*
 * Shows the daily mission view and connects its reward button to DailyRewardClickListener.
 * onAttach stores the context, and onCreateView inflates the layout and caches the views in public
 * fields, which the click listener and DailyClaimCallback read directly. onViewCreated casts the
 * hosting activity to MissionCallback, so that a successful login can trigger a reload. The login
 * launcher is registered in a field initializer, so registration happens while the fragment is
 * being constructed, which is early enough for the Activity Result API.
 */
package app.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.mission.MissionParam;

import androidx.activity.result.contract.ActivityResultContracts;
import mission.MissionCallback;

public class DailyMissionFragment extends Fragment {
    public Context context;
    public TextView giftText;
    public MissionCallback host;
    /**
     * Launched by DailyRewardClickListener when no user is logged in; -1 is the value of
     * Activity.RESULT_OK.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Reload the missions once the login screen returns RESULT_OK
            if (result.getResultCode() == -1) {
                // host is assigned in onViewCreated, so this relies on the login screen returning
                // only after the view has been created.
                DailyMissionFragment.this.host.reload();
            }
        }
    });
    public LinearLayout rewardLayout;
    public FontAwesome rewardIcon;
    public TextView rewardText;
    public View rootView;

    public DailyMissionFragment() {
    }

    /**
     * The MissionParam argument is ignored, so this builds the same fragment as the no-argument
     * constructor, which Android uses when it recreates the fragment.
     */
    public DailyMissionFragment(MissionParam missionParam) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the listener and callbacks, which build intents, toasts and requests with it.
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the hosting activity does not implement MissionCallback.
        this.host = (MissionCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_mission_daily, container, false);
        // The remaining views are looked up inside this sub-layout, so they must be its
        // descendants or findViewById returns null.
        this.rootView = (LinearLayout) view.findViewById(R.id.user_mission_daily_comment);
        this.giftText = (TextView) this.rootView.findViewById(R.id.user_mission_item_gift_text);
        this.rewardLayout = (LinearLayout) this.rootView.findViewById(R.id.user_mission_item_reward);
        this.rewardIcon = (FontAwesome) this.rootView.findViewById(R.id.user_mission_item_reward_icon);
        this.rewardText = (TextView) this.rootView.findViewById(R.id.user_mission_item_reward_text);
        // The listener reads these fields when a click happens, so every field must be assigned
        // before this line.
        this.rewardLayout.setOnClickListener(new DailyRewardClickListener(this));
        return view;
    }
}
