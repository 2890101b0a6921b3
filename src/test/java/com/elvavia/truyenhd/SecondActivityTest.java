/*
 * Checks the start-up logging of SecondActivity under the "loglog" tag: the default configuration
 * logs "tabletSize:0" and "portrait:", and a landscape qualifier logs "landscape:".
 */
package com.elvavia.truyenhd;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private List<String> startAndLog() {
        // The log is cleared first so that only entries from this start are read.
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        Robolectric.buildActivity(SecondActivity.class, intent).setup();
        // Only message texts are kept, and contains() then matches whole entries exactly, not
        // substrings.
        return ShadowLog.getLogsForTag("loglog").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void logsWidthAndPortrait() {
        List<String> logs = startAndLog();
        assertTrue(logs.toString(), logs.contains("tabletSize:0"));
        assertTrue(logs.toString(), logs.contains("portrait:"));
    }

    @Test
    @Config(qualifiers = "land")
    public void logsLandscape() {
        // The "land" qualifier applies to this test only and starts the activity in landscape
        // orientation.
        List<String> logs = startAndLog();
        assertTrue(logs.toString(), logs.contains("landscape:"));
    }
}
