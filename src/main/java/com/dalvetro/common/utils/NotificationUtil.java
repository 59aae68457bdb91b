/*
 * Posts, cancels and inspects system notifications, and opens the system notification settings for
 * the app. On API 26 and above a notification needs a channel, so the full showNotification
 * registers the channel on every call before posting. Older versions set a priority on the builder
 * instead. A notification is identified by its tag and id together, and the short showNotification
 * overload posts with an empty tag. Channel queries and deletion return null or do nothing below
 * API 26.
 */
package com.dalvetro.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

public class NotificationUtil {


    public static void showNotification(Context context,
                                        int smallIcon, String ticker,
                                        String contentTitle, String contentText,
                                        PendingIntent pendingIntent, int notificationId,
                                        String channelId, String channelName, boolean isCancelable) {
        // Uses an empty tag; posting again with the same id replaces the earlier notification.
        showNotification(context, smallIcon, ticker, contentTitle, contentText, pendingIntent, "", notificationId, channelId, channelName, isCancelable);
    }

    public static List<NotificationChannel> getNotificationChannels(Context context) {
        if (context == null) {
            return null;
        }
        List<NotificationChannel> notificationChannels = null;
        // Channels exist only from API 26; below that, or for a null context, the result is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationChannels = notificationManager.getNotificationChannels();
        }
        return notificationChannels;
    }

    public static boolean areNotificationsEnabled(Context context) {
        // Up to API 18 no check is made and notifications are assumed enabled. A failing check
        // reports them as disabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        }
        boolean notificationEnabled = false;
        try {
            notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationEnabled;
    }

    public static void showNotification(Context context,
                                        int smallIcon, String ticker,
                                        String contentTitle, String contentText,
                                        PendingIntent pendingIntent, String tag, int notificationId,
                                        String channelId, String channelName, boolean isCancelable) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every call registers the channel, but the system keeps the settings of an existing
            // channel id, so the importance here applies only when the channel is first created.
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Priority matters only before API 26, where channels do not exist; from API 26 the
        // channel importance takes its place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        // isCancelable sets auto-cancel, so a tap dismisses the notification. Ongoing is always
        // false, so the user can swipe it away.
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setAutoCancel(isCancelable)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setSmallIcon(smallIcon);
        // The tag and id pair identifies this notification for later replace or cancel calls.
        notificationManager.notify(tag, notificationId, builder.build());
    }

    public static void openNotificationSettings(Context context, String channelId) {
        try {
            Intent intent;
            // Android 8.0跳转到应用通知设置界面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A non-empty channel id opens that channel's settings page; otherwise the
                // app-wide notification page opens.
                if (!StringUtils.isEmpty(channelId)) {
                    intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                } else {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                }
                context.startActivity(intent);
            } else {
                // Before API 26 there is no notification page, so the app details screen opens
                // instead.
                intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure to open the chosen screen falls back to the app details screen.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }

    }

    public static void deleteChannel(Context context, String channelId) {
        // A null context, an empty id and versions below API 26 are silent no-ops.
        if (context == null || StringUtils.isEmpty(channelId)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    public static void cancelNotification(Context context, String tag, int notificationId) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag must match the one used when posting; the short showNotification posts with an
        // empty tag.
        notificationManager.cancel(tag, notificationId);
    }

    public static void cancelAll(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app posted, whatever its tag or id.
        notificationManager.cancelAll();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }
}
