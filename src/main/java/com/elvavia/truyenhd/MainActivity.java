package com.elvavia.truyenhd;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvavia.truyenhd.mclass.UploadWorker;

import g2.d_2;
import g2.k_2;
import g2.m_2;
import g2.s_2;

import h2.j_2;

import app.network.AppHelper;
import app.network.UserHelper;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.nav.BottomNavigator;

import q2.r_2;

import r2.b_2;

/**
 * Main screen with bottom navigation. It restarts itself when the theme preference changes.
 */
public class MainActivity extends AppCompatActivity {

    public BottomNavigationView navView;
    public String theme;
    public String tabNotify = "no";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check theme
        AppHelper.applyTheme(this);
        setContentView(R.layout.activity_main);
        // The theme is captured after applying it, so onResume can compare it against the stored
        // setting, which defaults to "light".
        theme= PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_setting_theme","light");

        // get intent push Notify
        tabNotify = getIntent().getStringExtra("tabNotify");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        navView = findViewById(R.id.nav_view);

        // handle link notify
        int homeTab = 1;
        // getStringExtra returns null when the extra is absent. Any value at all, even "no", opens
        // tab 4 instead of tab 1.
        if (tabNotify != null) { homeTab = 4;}

        // handle navigation
        navView.setOnItemSelectedListener(new BottomNavigator(this, navView, homeTab));
        UserHelper.syncSmsCount(getApplicationContext());
        UserHelper.syncFollowCount(getApplicationContext());

        // run the "cron" task on the background executor
        j_2 workManager = j_2.c(this);
        Objects.requireNonNull(workManager);
        b_2 task = new b_2(workManager, "cron");
        ((t2.b_2) workManager.d).a.execute(task);

        // schedule upload worker
        s_2.a_2 builder = new m_2.a_2(UploadWorker.class);

        // Sets 10 s, in milliseconds, as the value checked below.
        builder.c.g = TimeUnit.SECONDS.toMillis(10);
        long now = System.currentTimeMillis();
        // Room left before a long overflows. The throw in the else branch is reached only if this
        // is not larger than the 10000 ms set above.
        long delay = Long.MAX_VALUE - now;
        r_2 workSpec = builder.c;
        if (delay > workSpec.g) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            builder.a = true;
            workSpec.l = 1;
            long backoffDelay = 10000;
            long millis = timeUnit.toMillis(backoffDelay);
            // Clamps to 18000000 ms, which is 5 h. With the 10000 ms used here, neither clamp
            // applies and m ends as 10000.
            if (millis > 18000000L) {
                k_2.c().f(r_2.s, "Backoff delay duration exceeds maximum value");
                millis = 18000000L;
            }
            if (millis < backoffDelay) {
                k_2.c().f(r_2.s, "Backoff delay duration less than minimum value");
            } else {
                backoffDelay = millis;
            }
            workSpec.m = backoffDelay;
            builder.d.add("cron");
            s_2 request = builder.a();
            j_2 manager = j_2.c(this);
            d_2 policy = d_2.REPLACE;
            m_2 workRequest = (m_2) request;

            Objects.requireNonNull(manager);
            // Enqueued under the unique name "cron" with REPLACE, the same name as the tag added
            // above.
            manager.b("cron", policy, Collections.singletonList(workRequest));

        } else {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreating re-runs onCreate, which re-reads the preference and resets theme. A null
        // theme skips the check.
        if (theme!=null) {
            String cur_theme= PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_setting_theme","light");
            if(!theme.equals(cur_theme)) {
                recreate();
            }
        }
    }
}
