/*
 * Checks that picking the dark theme in the settings screen writes "dark" to the default shared
 * preferences, finishes the screen and starts a new Intent for it. The test then builds the screen
 * again from that Intent and reads a theme attribute, so the assertion sees the theme the
 * relaunched screen actually applies.
 */
package com.elvavia.truyenhd.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app settings, as the home toolbar's setting icon opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void choosingTheDarkThemeIsStoredAndApplied() {
        // Clearing the default preferences first keeps a theme stored by another test from setting
        // the starting state.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        UserSettings screen = Robolectric.buildActivity(UserSettings.class, new Intent(context, UserSettings.class)).setup().get();
        Screen.settle();
        // The preferences are hosted as a PreferenceFragmentCompat inside the settings frame
        // layout, so the key is looked up on that fragment rather than on the activity.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.user_settings_frameLayout1);
        ListPreference theme = settings.findPreference("truyenhd_setting_theme");
        // what the list dialog does with the chosen entry "Tối"
        if (theme.callChangeListener("dark")) theme.setValue("dark");

        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(context).getString("truyenhd_setting_theme", null));
        // Changing the theme finishes the current screen, and the only way to observe the new
        // theme is the screen built from the Intent it started.
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        UserSettings again = Robolectric.buildActivity(UserSettings.class, restart).setup().get();
        TypedValue background = new TypedValue();
        // With resolveRefs true the attribute is followed to its final colour, so data holds the
        // ARGB value; 0xFF303030 is an opaque dark grey.
        again.getTheme().resolveAttribute(R.attr.theme_background1, background, true);
        assertEquals(0xFF303030, background.data);
    }
}
