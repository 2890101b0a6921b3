package app.network;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.google.android.material.snackbar.Snackbar;

/**
 * Spins a FontAwesome icon while a request runs, and shows a text message over a screen.
 */
public class IconAnimator {

    public static void startLoadingAnimation(View icon) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        icon.startAnimation(rotate);
    }

    /** Shows text for the given seconds; html renders its markup. */
    public static void showMessage(View view, String text, int seconds, boolean html) {
        Snackbar snackbar = Snackbar.make(view, html ? Html.fromHtml(text) : text, seconds * 1000);
        snackbar.show();
    }
}
