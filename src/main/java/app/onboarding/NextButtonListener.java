/*
 * Advances the onboarding pager one page per click; on the last page it records that onboarding
 * has been seen and replaces the onboarding activity with the main screen.
 */
package app.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.ui.onboarding.OnboardingActivity;

import java.util.ArrayList;

public class NextButtonListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public final ArrayList pages;

    public NextButtonListener(OnboardingActivity activity, ArrayList pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void onClick(View v) {
        // With 5 pages, items 0 to 3 advance and item 4 finishes; an empty list gives a bound of
        // -1, so the first click finishes.
        if (this.activity.viewPager.getCurrentItem() < pages.size() - 1) {
            this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
        } else {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("truyenhd_setting_onboarding_show", false);
            // apply writes asynchronously, so the flag is stored without blocking the click.
            editor.apply();

            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
