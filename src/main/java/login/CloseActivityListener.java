/*
 * Click handler that ends the given activity with RESULT_CANCELED, so the caller sees the screen
 * closed without success.
 */
package login;

import android.app.Activity;
import android.view.View;

public class CloseActivityListener implements View.OnClickListener {
    public Activity activity;

    public CloseActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
