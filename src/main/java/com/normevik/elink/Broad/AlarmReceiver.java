/*
 * Handles an alarm broadcast by bringing the app's splash screen forward. onReceive starts
 * SplashActivity directly and, on Android 10 and later, also posts a high-importance notification
 * whose tap opens the same screen. showNotification builds that notification from a custom layout
 * and gets its tap action from getPendingIntent, while isOPPO decides whether the built
 * notification's flags are replaced.
 */
package com.normevik.elink.Broad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.normevik.elink.R;
import com.normevik.elink.activity.SplashActivity;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent splashIntent = new Intent();
        splashIntent.setClass(context, SplashActivity.class);
        // A receiver context has no activity task of its own, so NEW_TASK is needed for
        // startActivity to work from here.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(splashIntent);
        // Android 10 and later block that start while the app is in the background, so the
        // reminder is also posted as a notification that opens the splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The -1 passed as the device id ends up in the device_id extra of the tap intent.
            showNotification(context, SplashActivity.class, -1);
        }
    }

    private void showNotification(Context context, Class activity, long deviceId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This one RemoteViews instance serves as both the collapsed and the expanded content
        // below.
        RemoteViews mRemoteViewsBanner = new RemoteViews(context.getPackageName(), R.layout.notification_alarm);
        String title = context.getString(R.string.alarm_title, context.getString(R.string.app_name));
        mRemoteViewsBanner.setTextViewText(R.id.tv_alarm_title, title);
        mRemoteViewsBanner.setTextViewText(R.id.tv_alarm_sub_title, context.getString(R.string.alarm_sub_title));

        NotificationCompat.Builder notificationBuilder;
        // From Android 8 a notification without a channel is not shown. Creating a channel whose
        // id already exists does not reset its importance, so repeating this on every alarm is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //发送通知必须指定channel的id
            NotificationChannel mNotificationChannel = new NotificationChannel("remind", "Orbix提醒", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mNotificationChannel);
            notificationBuilder = new NotificationCompat.Builder(context, "remind");
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }

        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(context.getString(R.string.alarm_title, context.getString(R.string.app_name)))
                .setAutoCancel(true)
                .setCustomBigContentView(mRemoteViewsBanner)
                .setContent(mRemoteViewsBanner)
                .setContentIntent(getPendingIntent(context, activity, deviceId));

        Notification notification = notificationBuilder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights for this notification.
        notification.defaults = Notification.DEFAULT_ALL;
        if (isOPPO()) {
            // On devices where isOPPO is true, this replaces the built flags rather than adding to
            // them. FLAG_ONGOING_EVENT keeps the notification from being swiped away, and
            // FLAG_AUTO_CANCEL still removes it when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        }
        if (notificationManager != null) {
            // The fixed id 0 means each alarm replaces the previous notification instead of
            // stacking another one.
            notificationManager.notify(0, notification);
        }
    }

    /**
     * 跳转到指定页面
     */
    private PendingIntent getPendingIntent(Context context, Class activity, long deviceId) {
        Intent notificationIntent = new Intent(context, activity);
        notificationIntent.putExtra("device_id", deviceId);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and overwrites its
        // extras each time. FLAG_IMMUTABLE keeps the holder from changing the intent.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingNotificationIntent;
    }

    public boolean isOPPO() {
        return TextUtils.equals("OPPO", Build.MANUFACTURER);
    }

}
