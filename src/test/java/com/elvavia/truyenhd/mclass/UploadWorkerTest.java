/*
 * Starts MainActivity, waits until the unread count is stored, then runs the enqueued unique
 * "cron" work at once. It checks the notification posted under id 9889 (its text and channel) and
 * that the work ended SUCCEEDED. It then sends the notification's content PendingIntent and opens
 * MainActivity with the resulting Intent to check that the Messages tab is the screen shown.
 */
package com.elvavia.truyenhd.mclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.MainShellTest;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import app.network.UserHelper;
import app.sms.SmsTabsFragment;

/** MainActivity's "cron" work runs UploadWorker, whose notification of the unread count opens the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class UploadWorkerTest extends WalletTestBase {

    @Test
    public void cronWorkNotifiesAndOpensMessagesTab() throws Exception {
        open(MainActivity.class, new Intent(context, MainActivity.class));
        Await.until(() -> UserHelper.getBadgeCount(context, "sms_number_callajax") == 1);
        // TestAppContext runs WorkManager's work on the calling thread, so the futures here
        // resolve without waiting. get(0) is the single request queued under "cron".
        WorkInfo cron = WorkManager.getInstance(context).getWorkInfosForUniqueWork("cron").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, cron.getState());
        // its 10 s delay met, as WorkManager's test driver does it
        WorkManagerImpl.getInstance(context).startWork(cron.getId().toString());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Await.until(() -> notifications.getNotification(9889) != null);
        Notification n = notifications.getNotification(9889);
        assertEquals("Bạn có 1 tin nhắn & 1 thông báo mới", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("my_channel_01", n.getChannelId());
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(cron.getId()).get().getState());

        // Robolectric records the activity started by the PendingIntent instead of launching it,
        // so the Intent is read from the application's shadow and opened by hand.
        n.contentIntent.send();
        Intent tapped = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("yes", tapped.getStringExtra("tabNotify"));
        MainActivity main = open(MainActivity.class, tapped);
        // shown() also asserts that no more than one fragment in the nav host is visible.
        assertTrue(MainShellTest.shown(main) instanceof SmsTabsFragment);
    }
}
