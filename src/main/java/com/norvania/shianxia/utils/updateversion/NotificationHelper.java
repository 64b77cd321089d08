/*
 * Posts and clears one progress-style notification, reusing a single notification id. The
 * constructor registers a channel on Android O and later, and buildNotification targets that same
 * "default" channel there, or sets a priority instead on older versions. sendNotification rebuilds
 * the whole notification on every call, so repeated calls update the same entry in place.
 */
package com.norvania.shianxia.utils.updateversion;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norvania.shianxia.R;

/**
 * Description 通知栏 工具类
 */

public class NotificationHelper extends ContextWrapper {

    /**
     * Fetched lazily by getNotificationManager; use that getter rather than the field.
     */
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(26)
    private void createChannel() {
        // Channel id "default" must match the id passed to the builder in buildNotification.
        NotificationChannel notificationChannel = new NotificationChannel(
                "default", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.canBypassDnd();
        notificationChannel.enableLights(true);
        // Channel settings: lights, vibration with a 100/100/200 ms pattern, bypassing Do Not
        // Disturb, and content hidden on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.canShowBadge();
        notificationChannel.enableVibration(true);
        notificationChannel.getAudioAttributes();
        notificationChannel.getGroup();
        notificationChannel.setBypassDnd(true);
        notificationChannel.setVibrationPattern(new long[]{100L, 100L, 200L});
        notificationChannel.shouldShowLights();
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null)
            this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    public void sendNotification(String title, String content, int progress, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = buildNotification(title, content, progress, pendingIntent);
        // The fixed id 1314 makes each call replace the previous notification; cancelNotification
        // relies on the same id.
        getNotificationManager().notify(1314, builder.build());
    }

    public void cancelNotification() {
        getNotificationManager().cancel(1314);
    }

    private NotificationCompat.Builder buildNotification(String title, String content, int progress, PendingIntent pendingIntent)

    {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), "default");
        } else {
            // Before O there are no channels, so importance is given through priority.
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.app_icon_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_small));
        // The bar is shown only for 1 to 99; 0 or 100 posts setProgress(0,0,false), which removes
        // the bar, e.g. when a download finishes.
        if (progress > 0 && progress < 100)
            builder.setProgress(100, progress, false);
        else
            builder.setProgress(0, 0, false);
        // Tapping fires pendingIntent and removes the notification.
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        return builder;
    }
}
