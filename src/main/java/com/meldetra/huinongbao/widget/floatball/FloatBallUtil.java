package com.meldetra.huinongbao.widget.floatball;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalvetro.common.utils.PrefsUtils2;
import com.meldetra.huinongbao.AppConstants;

/** The float ball's switch (a preference) and the overlay permission it needs. */
public class FloatBallUtil {

    /** The switch row is offered where the system has a per-app overlay permission. */
    public static boolean showFloatBallSwitchItem(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isOpenFloatBallSwitch(Context context) {
        return context != null && Boolean.TRUE.equals(PrefsUtils2.getValue(context, AppConstants.floatBallSwitchKey, false));
    }

    public static boolean checkFloatPermission(Context context) {
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
    }

    /** The ball is shown only when the user switched it on and the overlay permission is granted. */
    public static boolean isNeedShowFloatBall(Context context) {
        return isOpenFloatBallSwitch(context) && checkFloatPermission(context);
    }
}
