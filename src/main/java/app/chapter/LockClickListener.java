/*
 * Click handler for the lock screen's open action. For a logged-in user it starts LockFragment's
 * unlock request. Otherwise it opens Login through the fragment's result launcher, whose RESULT_OK
 * callback then requests the chapter.
 */
package app.chapter;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.login.Login;

import app.network.UserHelper;

public class LockClickListener implements View.OnClickListener {
    public final LockFragment lockFragment;

    public LockClickListener(LockFragment lockFragment) {
        this.lockFragment = lockFragment;
    }

    @Override
    public void onClick(View v) {
        LockFragment fragment = lockFragment;
        if (UserHelper.isLoggedIn(fragment.context)) {
            // The fetching flag stops repeated taps from sending a second request while one is
            // pending. LockFragment clears it when its request ends.
            if (!fragment.fetching) {
                fragment.fetching = true;
                fragment.callAjax();
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), Login.class);
            fragment.loginLauncher.launch(intent, null);
        }
    }
}
