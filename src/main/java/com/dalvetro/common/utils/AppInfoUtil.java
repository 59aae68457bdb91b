/*
 * Gives the app's version data and the user's agreement state. The package info is read once and
 * kept in a static field, and every version getter reads from it. The last-seen version code, the
 * accepted agreement version and the privacy-policy revision are stored through PrefsUtils2 under
 * fixed keys, with 0 as the default. Several methods are aliases that return the same value under
 * another name.
 */
package com.dalvetro.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App version, agreement and privacy-policy bookkeeping.
 */
public class AppInfoUtil {

    private static final String KEY_VERSION_CODE = "app_last_version_code";
    private static final String KEY_AGREEMENT_VERSION = "app_agreement_version";
    private static final String KEY_PRIVACY_MODIFY_COUNT = "app_privacy_modify_count";

    /**
     * Cached for the process after the first successful lookup.
     */
    private static PackageInfo packageInfo;

    /** Reads the package info once. */
    public static void init(Context context) {
        getPackageInfo(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup is not cached, so the next call tries again. Meanwhile callers
                // see versionCode 0 and a null versionName.
                return new PackageInfo();
            }
        }
        return packageInfo;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * getCurrentVersionCode, getAppVersion and getVersionCode return the same value.
     */
    public static int getCurrentVersionCode(Context context) { return getVersionCode(context); }

    public static String getVersionName(Context context) {
        return StringUtils.toSafeString(getPackageInfo(context).versionName);
    }

    public static int getAppVersion(Context context) { return getVersionCode(context); }

    public static String getPackageName(Context context) { return context.getPackageName(); }

    /**
     * Returns the package name, the same as getPackageName.
     */
    public static String getIdentifier(Context context) { return context.getPackageName(); }

    /** The version code saved by the last {@link #saveVersionCode}; 0 on first launch. */
    public static int getLastVersionCode(Context context) {
        return (Integer) PrefsUtils2.getValue(context, KEY_VERSION_CODE, 0);
    }

    public static int getHistoryVersionCode(Context context) { return getLastVersionCode(context); }

    public static void saveVersionCode(Context context) {
        // Call this after handling an upgrade, or isNewVersion stays true on every launch.
        PrefsUtils2.putValue(context, KEY_VERSION_CODE, getVersionCode(context));
    }

    /** True when the running version differs from the saved one (also on first launch). */
    public static boolean isNewVersion(Context context) {
        // Saved 12 and running 13 gives true. On a first launch the saved value is 0, so any
        // nonzero running version gives true.
        return getLastVersionCode(context) != getVersionCode(context);
    }

    public static boolean isUpdated(Context context) { return isNewVersion(context); }

    /** True until the user has accepted the agreement once. */
    public static boolean isAgreementPending(Context context) {
        // Any nonzero saved version counts as accepted, so saving 0 keeps the agreement pending.
        return (Integer) PrefsUtils2.getValue(context, KEY_AGREEMENT_VERSION, 0) == 0;
    }

    public static void saveAgreementVersion(Context context, int version) {
        PrefsUtils2.putValue(context, KEY_AGREEMENT_VERSION, version);
    }

    /** The privacy-policy revision the user last saw. */
    public static int getPrivacyVersion(Context context) {
        return (Integer) PrefsUtils2.getValue(context, KEY_PRIVACY_MODIFY_COUNT, 0);
    }

    public static void saveModifyCount(Context context, int modifyCount) {
        PrefsUtils2.putValue(context, KEY_PRIVACY_MODIFY_COUNT, modifyCount);
    }

    /**
     * Below Android M it is always false, because permissions are granted at install. On M and
     * above it is true while READ_PHONE_STATE is not granted.
     */
    public static boolean needsRuntimePermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDebug(Context context) {
        // Reads the debuggable flag of the installed build, not a compile-time constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getPageName(Context context) {
        // Returns the context's simple class name, such as an Activity's name, or "" for null.
        return context == null ? "" : context.getClass().getSimpleName();
    }
}
