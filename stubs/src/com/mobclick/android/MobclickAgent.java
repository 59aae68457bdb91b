/*
 * Stand-in for the pre-2015 Umeng analytics agent com.mobclick.android.MobclickAgent (not served by
 * any registry): page time is handed to its served successor, com.umeng.analytics.MobclickAgent.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
        com.umeng.analytics.MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        com.umeng.analytics.MobclickAgent.onPause(context);
    }
}
