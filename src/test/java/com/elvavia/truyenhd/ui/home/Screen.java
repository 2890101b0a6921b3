package com.elvavia.truyenhd.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavia.truyenhd.testutil.Await;

import java.time.Duration;

import stubserver.StubServer;

/** Test support for the Home tab's screens: a fresh stub server, and the text the user sees. */
public final class Screen {
    private Screen() {}

    public static void freshServer(Context context) {
        StubServer.ensureStarted();
        StubServer.reset();
        context.getSharedPreferences("user", 0).edit().clear().commit();
    }

    public static void logIn(Context context, String id, String email, String registered, String key, String name) {
        SharedPreferences.Editor e = context.getSharedPreferences("user", 0).edit();
        e.putString("user_id", id).putString("user_email", email).putString("user_registered", registered)
                .putString("user_activation_key", key).putString("user_name", name).putString("user_avatar", "").commit();
    }

    /** Lets posted work and a few frames run, so lists lay out their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Every shown TextView's text under the view, in order, one per line. */
    public static String text(View view) {
        settle();
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    public static void shows(View view, String expected) {
        Await.until(() -> text(view).contains(expected));
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
