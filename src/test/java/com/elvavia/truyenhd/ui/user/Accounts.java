package com.elvavia.truyenhd.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Account-tab test support: a fresh stub server and a seed user signed in the way the app stores it. */
public final class Accounts {
    private Accounts() {}

    public static Context fresh() {
        StubServer.ensureStarted();
        StubServer.reset();
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("user", 0).edit().clear().commit();
        return c;
    }

    /** Seed users: 1 reader, 2 author, 3 friend. */
    public static void logIn(String id) {
        String[][] seed = {{"reader", "2024-01-01 10:00:00", "Độc Giả"}, {"author", "2024-01-02 10:00:00", "Tác Giả"},
                {"friend", "2024-01-03 10:00:00", "Bạn Đọc"}};
        String[] u = seed[Integer.parseInt(id) - 1];
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", id)
                .putString("user_email", u[0] + "@truyenhd.test").putString("user_registered", u[1])
                .putString("user_activation_key", "key-" + u[0]).putString("user_name", u[2]).commit();
    }

    /** The next Activity the app started (popups are started from several contexts). */
    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
