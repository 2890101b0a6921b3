/*
 * Feeds three mission pages to a ViewPager2: a daily page that is one shared DailyMissionFragment,
 * a personal page built from the mission data, and a web notice page. Because the daily fragment
 * is kept in header, onBindViewHolder can reach its views. Each time page 0 is bound, it writes
 * the gift amount and the reward button style from param.
 */
package mission;

import app.rewards.DailyMissionFragment;
import app.rewards.MissionPersonalFragment;
import app.rewards.WebOnlyNoticeFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elvavia.truyenhd.ui.user.mission.MissionParam;

import java.util.List;

public class MissionPagerAdapter extends FragmentStateAdapter {
    public Fragment lastFragment;
    public MissionParam param = null;
    /**
     * Created together with the adapter and returned for every page-0 request, so it is the
     * instance whose views get filled.
     */
    public  DailyMissionFragment header = new DailyMissionFragment(null);
    public MissionPagerAdapter(@NonNull FragmentActivity activity, MissionParam param) {
        super(activity);
        this.param = param;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return header;
            case 1:
                lastFragment = new MissionPersonalFragment(param);
                return lastFragment;

            case 2:
                lastFragment = new WebOnlyNoticeFragment();
                return lastFragment;
        }
        // getItemCount is 3, so ViewPager2 asks only for positions 0 to 2; this fallback returns
        // whatever page was built last.
        return lastFragment;
    }
    @Override
    public int getItemCount() {
        return 3;
    }


    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the first page is filled here, and only while param is set and the page's views
        // exist (an answer that comes before the first layout leaves it unfilled until a reload).
        // A comment_reward of "yes" shows the claimed style.
        if (position == 0) {
            DailyMissionFragment fragment = header;
            MissionParam missionParam = this.param;
            if (missionParam != null && fragment.giftText != null) {
                // With getComment() giving 50, the label reads "+50 Vàng".
                fragment.giftText.setText("+" + missionParam.getComment() + " Vàng");
                if (missionParam.getComment_reward().equals("yes")) {
                    RewardButtonStyler.applyClaimedStyle(fragment.context, fragment.rewardLayout, fragment.rewardText, fragment.rewardIcon);
                } else {
                    RewardButtonStyler.applyClaimStyle(fragment.context, fragment.rewardLayout, fragment.rewardText, fragment.rewardIcon);
                }
            }
        }
    }
}
