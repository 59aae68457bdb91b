/*
 * Builds a system settings Intent and starts it from the stored or given context. openSetting
 * picks the page from its type string and the running API level, and openAppSettings opens the
 * calling app's details page. Both go through start, which adds FLAG_ACTIVITY_NEW_TASK and falls
 * back to the calling app's details page if the first start throws.
 */
package com.dalvetro.common.utils.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens system settings pages for an app: its details page, its notification settings, or the
 * battery-optimisation list.
 */
public class SettingsUtils {

    private final Context context;
    private final String packageName;

    public SettingsUtils(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /** "通知栏" opens notification settings, "白名单" the battery-optimisation list, anything else the app details. */
    public void openSetting(String type) {
        Intent intent;
        // The notification settings action needs API 26 and the battery-optimisation list needs
        // API 23; on older systems either type falls through to the details page of packageName.
        if ("通知栏".equals(type) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else if ("白名单".equals(type) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        } else {
            intent = detailsIntent(packageName);
        }
        start(context, intent);
    }

    public static void openAppSettings(Context context) {
        start(context, detailsIntent(context.getPackageName()));
    }

    private static Intent detailsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets the page start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // The fallback uses context.getPackageName(), not packageName, so it opens the
            // caller's own details page.
            context.startActivity(detailsIntent(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
