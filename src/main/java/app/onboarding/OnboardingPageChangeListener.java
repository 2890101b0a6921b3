/*
 * Keeps the onboarding next button in step with the pager. When the selected page is the last in
 * pages, the button and arrow icon show the finishing label and icon; on every other page they
 * show the next-page ones.
 */
package app.onboarding;

import android.util.Log;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.onboarding.OnboardingActivity;

import java.util.ArrayList;

public class OnboardingPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ArrayList pages;

    public final TextView nextButton;

    public final FontAwesome arrowIcon;

    public OnboardingPageChangeListener(OnboardingActivity activity, ArrayList pages, TextView nextButton, FontAwesome imageView) {
        this.pages = pages;
        this.nextButton = nextButton;
        this.arrowIcon = imageView;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.e("loglog", "position" + position);
        // Uses the same last-index test as NextButtonListener, which decides there between
        // advancing and finishing.
        if (position == this.pages.size() - 1) {
            nextButton.setText("Khám Phá");
            arrowIcon.setText(R.string.fa_arrows);
        } else {
            nextButton.setText("Tiếp Theo");
            arrowIcon.setText(R.string.fa_next);
        }
    }

    /**
     * Both scroll overrides only forward to the superclass.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }
}
