/*
 * Keeps retrying until the user is logged in, then reloads page 1. It reposts itself every 200 ms
 * on the same handler until then.
 */
package library;

import android.os.Handler;

import app.network.UserHelper;

public class RetryLoadRunnable implements Runnable {
    public final LibraryFragment2 fragment;
    public final Handler handler;

    public RetryLoadRunnable(LibraryFragment2 f, Handler h){
        this.fragment = f;
        this.handler = h;
    }

    @Override
    public void run() {
        if (UserHelper.isLoggedIn(fragment.context)) {
            // A first-load fetch rebuilds the adapter and pagination from page 1.
            fragment.fetchLibrary(1, true);
        } else {
            // Chua dang nhap: hen lai sau 200ms
            handler.postDelayed(this, 200);
        }
    }
}
