package com.elvavia.truyenhd.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.testutil.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.network.ApiService;
import app.network.DomainCheckCallback;
import stubserver.StubServer;
import util.HashUtil;

/**
 * Job 1's domain check: ApiService.checkDomain() answered into DomainCheckCallback, as
 * OnboardingActivity.onCreate makes it (the call path stands in until the launcher compiles).
 */
@RunWith(RobolectricTestRunner.class)
public class DomainCheckTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @After
    public void serverBack() {
        StubServer.ensureStarted();
    }

    @Test
    public void storesTheServersDomain() {
        StubServer.reset();
        ApiService.instance.checkDomain().enqueue(new DomainCheckCallback(context));
        Await.until(() -> prefs.contains("truyenhd_domain"));
        assertEquals(HashUtil.getBaseUrl(), prefs.getString("truyenhd_domain", null));
    }

    @Test
    public void serverDownStoresNothing() {
        StubServer.stop();
        ShadowLog.clear();
        ApiService.instance.checkDomain().enqueue(new DomainCheckCallback(context));
        Await.until(() -> ShadowLog.getLogsForTag("loglog").stream().anyMatch(l -> "looxi".equals(l.msg)));
        assertFalse(prefs.contains("truyenhd_domain"));
    }
}
