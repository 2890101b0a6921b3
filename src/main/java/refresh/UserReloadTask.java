package refresh;

import android.os.Handler;

import com.elvavia.truyenhd.ui.user.User;

import app.network.UserHelper;

/**
 * Reloads the account header after a login. The login screen may finish before the register call
 * has stored the account, so this retries every 200 ms until the user is logged in.
 */
public class UserReloadTask implements Runnable {
    public final User user;
    public final Handler handler;

    public UserReloadTask(User user, Handler handler) {
        this.user = user;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (UserHelper.isLoggedIn(user.context)) {
            user.loadUserFromPrefs();
            user.callApi();
        } else {
            handler.postDelayed(this, 200);
        }
    }
}
