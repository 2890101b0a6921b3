package splash;

import android.app.Activity;

/** Launch screen on API 31+: the system splash, removed as soon as its exit animation starts. */
public class SplashScreenHelperApi31 extends SplashScreenHelper {

    public SplashScreenHelperApi31(Activity activity) {
        super(activity);
    }

    @Override
    public void install() {
        activity.getSplashScreen().setOnExitAnimationListener(view -> view.remove());
    }
}
