/*
 * Launches OnboardingActivity with a MAIN/LAUNCHER Intent and checks what the launch's domain
 * check writes to the default preferences. With the server up, "truyenhd_domain" receives the base
 * URL plus "/". With the server stopped, nothing is written and the screen stays open showing its
 * pager. The @After hook restarts the server however a test ends.
 */
package com.elvavia.truyenhd.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;
import util.HashUtil;

/** The launch's domain check (ApiService.checkDomain() into DomainCheckCallback). */
@RunWith(RobolectricTestRunner.class)
public class DomainCheckTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private OnboardingActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
    }

    @After
    public void serverBack() {
        StubServer.ensureStarted();
    }

    @Test
    public void launchStoresTheServersDomain() {
        // Resetting first means the domain the server answers with is its default.
        StubServer.reset();
        launch();
        Await.until(() -> prefs.contains("truyenhd_domain"));
        assertEquals(HashUtil.getBaseUrl() + "/", prefs.getString("truyenhd_domain", null));
    }

    @Test
    public void serverDownStoresNothingAndTheScreenGoesOn() {
        StubServer.stop();
        // The log is cleared before launch, so the match below can only come from this launch's
        // failed call.
        ShadowLog.clear();
        OnboardingActivity activity = launch();
        // This log line marks that the failure path has run. Only after it does the missing
        // "truyenhd_domain" key show that nothing was stored, rather than that nothing had
        // happened yet.
        Await.until(() -> ShadowLog.getLogsForTag("loglog").stream().anyMatch(l -> "looxi".equals(l.msg)));
        assertFalse(prefs.contains("truyenhd_domain"));
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.onboarding_viewpager2));
    }
}
