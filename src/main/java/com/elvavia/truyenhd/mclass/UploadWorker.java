package com.elvavia.truyenhd.mclass;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.AppContext;

import androidx.core.app.NotificationCompat;

import app.network.UserHelper;

public class UploadWorker extends Worker {
    public Context context;

    @Override
    public ListenableWorker.Result doWork() {
        UserHelper.syncSmsCount(AppContext.getAppContext());
        UserHelper.syncFollowCount(AppContext.getAppContext());

        int smsTotal = UserHelper.getBadgeCount(context, "sms_person");
        int followTotal = UserHelper.getBadgeCount(context, "sms_system");

        if (followTotal > 0 || smsTotal > 0) {
            String info = "";
            Context ctx = context;
            if (smsTotal > 0) {
                info += "" + smsTotal + " tin nhắn";
            }
            if (followTotal > 0) {
                if (smsTotal > 0) {
                    info += " & ";
                }
                info += followTotal + " thông báo";
            }
            NotificationManager mNotifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            Uri soundUri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.messenger_seri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    //Checks the version of android
                String channelId = "my_channel_01"; // The id of the channel.
                CharSequence name = "Tin Nhắn & Thông Báo"; // The user-visible name of the channel.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                // Configure the notification channel.
                mChannel.setDescription("This is my channel");
                mChannel.enableLights(true);
                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                mChannel.setLightColor(Color.RED);

                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mChannel.setShowBadge(false);
                mChannel.setSound(soundUri, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                );
                mNotifyManager.createNotificationChannel(mChannel);
            }

            Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher_foreground);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx, "my_channel_01");
            mBuilder.setContentTitle("TruyenHD");
            mBuilder.setLargeIcon(bitmap);
            mBuilder.setSmallIcon(R.drawable.truyenhd_notification);
            mBuilder.setColor(ctx.getResources().getColor(R.color.primary1));
            mBuilder.setContentText("Bạn có " + info + " mới");
            mBuilder.setOnlyAlertOnce(true);
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(soundUri);
            long currentTimeMillis = System.currentTimeMillis();
            mBuilder.setWhen(currentTimeMillis);
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);

            Intent intent = new Intent(ctx, MainActivity.class);
            intent.putExtra("tabNotify", "yes");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(intent);
            mBuilder.setContentIntent(stackBuilder.getPendingIntent(9889, PendingIntent.FLAG_IMMUTABLE));
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            mNotifyManager.notify(9889, notification);
        }
        return ListenableWorker.Result.success();
    }

    public UploadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }
}
