/*
 * Switches the status bar between dark and light icons, and on Xiaomi devices also sets the MIUI
 * dark-mode extra flag by reflection.
 */
package com.meldetra.huinongbao.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    public static void setStatusBarLightMode(boolean mode,Activity activity) {
        if (mode) {
            // OR and AND-NOT change only the light-status-bar bit and keep all other system UI
            // flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) clearMIUIStatusBar(activity, mode);
    }

    private static void clearMIUIStatusBar(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is always the dark-mode flag. The first is that flag to turn
            // dark mode on, or 0 to turn it off.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Any reflection failure, such as the class being absent, is printed and ignored, so
            // the standard flag set above still applies.
            e.printStackTrace();
        }
    }

}
