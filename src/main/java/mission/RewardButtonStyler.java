/*
 * Switches one reward button between two looks. applyClaimedStyle shows a check icon on the filled
 * background in white and turns clicks off. applyClaimStyle shows a gift icon on the bordered
 * background, takes its color from the current theme and turns clicks on. Each method gives the
 * icon and the label the same color.
 */
package mission;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

public class RewardButtonStyler {

    public static void applyClaimedStyle(Context context, LinearLayout rewardLayout, TextView rewardText, FontAwesome rewardIcon) {
        rewardText.setText("Đã Nhận");
        rewardIcon.setText(R.string.fa_check);
        rewardLayout.setBackgroundResource(R.drawable.btn_primary);
        // The claimed style disables clicks; applyClaimStyle turns them back on when switching
        // back.
        rewardLayout.setClickable(false);

        int textColor = context.getResources().getColor(R.color.white);
        rewardIcon.setTextColor(textColor);
        rewardText.setTextColor(textColor);
    }

    // Method to apply the "claim" button style
    public static void applyClaimStyle(Context context, LinearLayout rewardLayout, TextView rewardText, FontAwesome rewardIcon) {
        rewardText.setText("Nhận Thưởng");
        rewardIcon.setText(R.string.fa_gift);
        rewardLayout.setBackgroundResource(R.drawable.btn_border);
        rewardLayout.setClickable(true);

        TypedValue typedValue = new TypedValue();
        // Resolved from a theme attribute, so this color follows the active theme, unlike the
        // fixed white of the claimed style.
        context.getTheme().resolveAttribute(R.attr.theme_primary_mix, typedValue, true);
        int textColor = typedValue.data;
        rewardIcon.setTextColor(textColor);
        rewardText.setTextColor(textColor);
    }

}
