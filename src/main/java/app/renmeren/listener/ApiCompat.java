/*
 * Static helpers that construct framework objects or call framework methods that are only
 * available on newer Android releases, so other code can reach them through one class. None of the
 * helpers checks Build.VERSION.SDK_INT, so each caller must make that check first.
 */
package app.renmeren.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.icu.math.BigDecimal;
import android.icu.text.SimpleDateFormat;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

// Wrappers around constructors and calls that need a newer API level.
public final class ApiCompat {
    /**
     * NotificationChannel exists only from API 26, and a channel does nothing until it is
     * registered with the NotificationManager.
     */
    public static NotificationChannel notificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * The id must match a created channel; on API 26 and later, a notification posted with an
     * unknown channel id is not shown.
     */
    public static Notification.Builder notificationBuilder(Context context, String id) {
        return new Notification.Builder(context, id);
    }

    public static ShortcutInfo.Builder shortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    /**
     * This is android.icu.math.BigDecimal, available from API 24, not java.math.BigDecimal.
     */
    public static BigDecimal createBigDecimal(double value) {
        return new BigDecimal(value);
    }

    public static SimpleDateFormat createSimpleDateFormat(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    /**
     * The overload that takes flags exists from API 26. It returns the current sticky broadcast
     * matching the filter, or null when there is none.
     */
    public static Intent registerReceiverCompat(AppCompatActivity activity, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver, filter, flags);
    }
}
