/*
 * Schedules an exact wake-up alarm that fires a "delay met" intent for one work spec at a given
 * wall-clock time. scheduleAlarm looks up the system id already recorded for the work spec. When
 * one exists, it cancels the alarm on that id and sets a new one. Otherwise it takes a fresh id
 * from a counter kept in the work database's preferences and records the work spec to id mapping
 * before setting the alarm. cancelAlarm and setExactAlarm build the same intent with the alarm id
 * as request code, which is what lets a cancel find the PendingIntent that a set created.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

public class AlarmScheduler {

    /**
     * Tag for the debug message logged when an existing alarm is cancelled.
     */
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void scheduleAlarm(@NonNull Context context,
                                     @NonNull WorkManagerImpl workManager,
                                     @NonNull String workSpecId,
                                     long triggerAt) {

        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();

        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);

        if (systemIdInfo != null) {
            int alarmId = systemIdInfo.systemId;
            // Cancelling first removes any alarm still registered under this id before the new
            // trigger time is set with the same id.
            cancelAlarm(context, workSpecId, alarmId);
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        } else {
            int alarmId;
            // Take the stored counter as this alarm's id and store the next one, wrapping at Integer.MAX_VALUE.
            synchronized (IdGenerator.class) {
                // The transaction makes the read and the rewrite of the counter one database unit.
                // The lock on IdGenerator.class makes threads that lock the same class object wait
                // for each other.
                workDatabase.beginTransaction();
                try {
                    Long storedId =
                            workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                    if (storedId != null) {
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // Example: a stored 41 gives alarm id 41 and stores 42, no stored value gives
                    // 0 and stores 1, and Integer.MAX_VALUE gives that id and stores 0 instead of
                    // overflowing.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    PreferenceDao preferenceDao = workDatabase.preferenceDao();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    preferenceDao.insertPreference(preference);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            // Saving the mapping makes a later call for the same work spec take the first branch
            // and reuse this id.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = CommandHandler.createDelayMetIntent(context, workSpecId);
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists, so
        // nothing is cancelled if no alarm was set. FLAG_IMMUTABLE exists only from API 23.
        int flags = (Build.VERSION.SDK_INT >= 23)
                ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_NO_CREATE;
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, flags);
        if (pendingIntent != null && alarmManager != null) {

            Logger.get().debug(TAG, String.format(
                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                    workSpecId,
                    alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }



    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAt) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flags = (Build.VERSION.SDK_INT >= 23)
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                CommandHandler.createDelayMetIntent(context, workSpecId), flags);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAt as milliseconds since the epoch and wakes the device.
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and gives it this intent's
            // extras. With no AlarmManager, nothing is scheduled and no error is raised.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
