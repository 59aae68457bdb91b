/*
 * Opens the system notification settings page for this app, where the user can turn its
 * notifications on or off.
 */
package com.meldetra.huinongbao.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 推送设置。
 */
public class ServiceManager {

	/** 打开本应用的系统通知设置。 */
	public static void viewNotificationSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
		// NEW_TASK lets a non-Activity context start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
