/*
 * Sets up the main screen and starts background work. onCreate applies the saved theme, remembers
 * the theme preference and picks the starting tab from the "tabNotify" extra. It then hands item
 * selection to BottomNavigator, syncs two counts through UserHelper, and replaces any queued
 * "cron" work with one UploadWorker run after ten seconds. onResume compares the remembered theme
 * with the current preference and recreates the activity when it has changed, so theme is the
 * state the two methods share.
 */
package com.elvavia.truyenhd;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvavia.truyenhd.mclass.UploadWorker;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.network.AppHelper;
import app.network.UserHelper;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.nav.BottomNavigator;

public class MainActivity extends AppCompatActivity {

    public BottomNavigationView navView;
    /**
     * Theme preference as read in onCreate. It is null until then, and onResume skips the
     * comparison while it is null.
     */
    public String theme;
    /**
     * The "no" default is overwritten in onCreate by the intent extra, which may be null.
     */
    public String tabNotify = "no";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved state: BottomNavigator adds the tab screens afresh, so the old ones are not restored
        super.onCreate(null);

        // check theme
        AppHelper.applyTheme(this);
        setContentView(R.layout.activity_main);
        theme= PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_setting_theme","light");

        // get intent push Notify
        tabNotify = getIntent().getStringExtra("tabNotify");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        navView = findViewById(R.id.nav_view);

        // handle link notify
        int homeTab = 1;
        // Any non-null extra selects tab 4, and its content is not inspected.
        if (tabNotify != null) { homeTab = 4;}

        // handle navigation
        navView.setOnItemSelectedListener(new BottomNavigator(this, navView, homeTab));
        UserHelper.syncSmsCount(getApplicationContext());
        UserHelper.syncFollowCount(getApplicationContext());

        // run the "cron" task on the background executor
        WorkManager workManager = WorkManager.getInstance(this);
        Objects.requireNonNull(workManager);
        // Cancelling by tag first clears work queued by earlier launches before the new request is
        // added.
        workManager.cancelAllWorkByTag("cron");

        // schedule upload worker
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UploadWorker.class);

        builder.setInitialDelay(TimeUnit.SECONDS.toMillis(10), TimeUnit.MILLISECONDS);
        long now = System.currentTimeMillis();
        // Overflow guard: the delay is accepted only while now plus 10000 ms stays below
        // Long.MAX_VALUE. For any current time far below that limit the check passes and the else
        // branch is not reached.
        long delay = Long.MAX_VALUE - now;
        if (delay > TimeUnit.SECONDS.toMillis(10)) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long backoffDelay = 10000;
            long millis = timeUnit.toMillis(backoffDelay);
            // The backoff is capped at 18000000 ms, which is five hours, and 10000 ms is far below
            // that cap, so it stays unchanged.
            if (millis > 18000000L) {
                Logger.get().warning("WorkSpec", "Backoff delay duration exceeds maximum value");
                millis = 18000000L;
            }
            // A converted value below the requested one only logs a warning and keeps the
            // requested delay. Here 10000 ms converts to 10000 ms, so the else branch stores the
            // same value.
            if (millis < backoffDelay) {
                Logger.get().warning("WorkSpec", "Backoff delay duration less than minimum value");
            } else {
                backoffDelay = millis;
            }
            // With LINEAR backoff the wait grows by the base delay on each retry: 10 s, then 20 s,
            // then 30 s.
            builder.setBackoffCriteria(BackoffPolicy.LINEAR, backoffDelay, TimeUnit.MILLISECONDS);
            builder.addTag("cron");
            WorkRequest request = builder.build();
            WorkManager manager = WorkManager.getInstance(this);
            // REPLACE cancels any unfinished work under the unique name "cron" and queues this
            // request in its place.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) request;

            Objects.requireNonNull(manager);
            manager.enqueueUniqueWork("cron", policy, Collections.singletonList(workRequest));

        } else {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (theme!=null) {
            String cur_theme= PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_setting_theme","light");
            if(!theme.equals(cur_theme)) {
                // recreate runs onCreate again, which applies the new theme and stores it in
                // theme.
                recreate();
            }
        }
    }
}
