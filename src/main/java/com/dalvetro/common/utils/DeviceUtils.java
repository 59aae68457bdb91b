/*
 * Gathers device, screen, network and telephony values as plain strings or numbers for callers to
 * report. Each Build field and system service result goes through StringUtils.toSafeString.
 * Lookups that can fail for lack of a permission, or a missing service, catch RuntimeException and
 * return "" or 0. Memory and storage sizes come from /proc/meminfo and StatFs. Root is detected by
 * looking for su files.
 */
package com.dalvetro.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

/**
 * Device, screen and telephony information. Values that need a permission the app lacks are "".
 */
public class DeviceUtils {

    /**
     * Unlike the telephony getters, the screen and language methods need a non-null context.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) { return metrics(context).widthPixels; }

    public static int getScreenHeight(Context context) { return metrics(context).heightPixels; }

    public static String getScreenSize(Context context) {
        // Width and height in pixels for the current orientation, such as "1080*1920".
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static String getModel() { return StringUtils.toSafeString(Build.MODEL); }

    public static String getDeviceModel() { return getModel(); }

    public static String getBrand() { return StringUtils.toSafeString(Build.BRAND); }

    public static String getChip() { return StringUtils.toSafeString(Build.HARDWARE); }

    public static String getSystemVersion() { return StringUtils.toSafeString(Build.VERSION.RELEASE); }

    /**
     * Returns the API level as text, such as "29", not the release name.
     */
    public static String getOsVersion() { return String.valueOf(Build.VERSION.SDK_INT); }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Locale.toString joins language and country, such as "en_US".
        return locale == null ? "" : locale.toString();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return StringUtils.toSafeString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** "brand|model|Android release" */
    public static String getDeviceInfo(Context context) {
        return getBrand() + "|" + getModel() + "|Android " + getSystemVersion();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        try {
            // The application context is used to get the Wi-Fi service.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            return info == null ? "" : StringUtils.toSafeString(info.getMacAddress());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // "none" covers both no active network and a network that is not connected.
        if (info == null || !info.isConnected()) return "none";
        // Wi-Fi gives "wifi". Other networks give the subtype name, such as "LTE", which can be
        // empty for networks without one.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : StringUtils.toSafeString(info.getSubtypeName());
    }

    /**
     * This may be null on devices without telephony; the callers catch the resulting exception.
     */
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImsi(Context context) {
        try {
            // Without READ_PHONE_STATE the platform throws a SecurityException, which gives "".
            return StringUtils.toSafeString(telephony(context).getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            // Like the IMSI, a missing permission or service gives "".
            return StringUtils.toSafeString(telephony(context).getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneNumber(Context context) {
        try {
            return StringUtils.toSafeString(telephony(context).getLine1Number());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Reads the SIM operator name. A missing service throws NullPointerException, which is caught
     * here too.
     */
    public static String getOperator(Context context) {
        try {
            return StringUtils.toSafeString(telephony(context).getSimOperatorName());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** 1 when a SIM card is ready, else 0. */
    public static int getSimSize(Context context) {
        try {
            return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Total memory in bytes from /proc/meminfo; 0 when unreadable. */
    public static long getRamSize() {
        // Only the first line is parsed, which is the MemTotal line, with every non-digit
        // stripped.
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"))) {
            // The value is in kB: "MemTotal: 3882044 kB" gives 3882044 * 1024 bytes.
            return Long.parseLong(r.readLine().replaceAll("\\D+", "")) * 1024;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getRomSize() {
        // This is the total size of the data partition, not its free space.
        File data = Environment.getDataDirectory();
        StatFs stat = new StatFs(data.getPath());
        // Block count times block size; the long variants avoid int overflow on large partitions.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** 1 when an su binary is found, else 0. */
    public static int getRootState() {
        // Only these five folders are checked, each for a file named exactly "su".
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) return 1;
        }
        return 0;
    }
}
