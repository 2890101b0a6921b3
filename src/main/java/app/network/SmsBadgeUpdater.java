/*
 * Sets the bottom navigation's SMS badge to the sum of the stored system and personal message
 * counts, but only after UserHelper.syncSmsCount has stored the fetch flag as 1. Until then it
 * reposts itself on the given handler every 200 ms, so it keeps polling for as long as the flag
 * stays unset.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvavia.truyenhd.R;

public class SmsBadgeUpdater implements Runnable {
    public final Context context;
    public final Handler handler;

    public SmsBadgeUpdater(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        int smsNum = UserHelper.getBadgeCount(context, "sms_number_callajax");
        // The flag reads 0 by default and is written as 1 only when an SMS count response arrives
        // with a body.
        if (smsNum == 1) {
            int num1 = UserHelper.getBadgeCount(context, "sms_system");
            int num2 = UserHelper.getBadgeCount(context, "sms_person");
            int badgeNum = num1 + num2;

            // The context must be an Activity whose layout contains nav_view, because the cast and
            // the lookup depend on it.
            BottomNavigationView bottomBar = ((Activity) context).findViewById(R.id.nav_view);
            BadgeDrawable badge = bottomBar.getOrCreateBadge(R.id.navigation_sms);
            badge.setNumber(badgeNum);
            // With a limit of three characters, counts above 99 are shown in Material's shortened
            // "99+" form.
            badge.setMaxCharacterCount(3);
            badge.setBadgeTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Counts not fetched yet; try again shortly
            handler.postDelayed(this, 200);
        }
    }
}
