/*
 * Static wrapper around one process-wide TrayPreferences store named after the app's package.
 * Every accessor first calls getPrefs, which builds the store once using double-checked locking on
 * a volatile field, and then reads, writes or removes a single key or clears the store. Exceptions
 * are logged through Logger.error and not passed on: getters return the caller's default and
 * setters do nothing.
 */
package com.dalvetro.common.utils;

import android.content.Context;

/**
 * 偏好设置工具
 */
public class PrefsUtils {

    /**
     * Passed to the TrayPreferences constructor as the store version.
     */
    private static final int PREFS_VERSION = 1;

    /**
     * Volatile, so that a thread seeing a non-null reference also sees the fully constructed
     * instance, as the double-checked locking in getPrefs requires.
     */
    private static volatile CommonPreferences prefsInstance;

    /**
     * Private, and the context is ignored; the class is used only through its static methods.
     */
    private PrefsUtils(final Context context) {

    }

    /**
     * Built from the context of the first call; contexts passed in later calls are not used once
     * the instance exists.
     */
    private static CommonPreferences getPrefs(final Context context) {
        if (prefsInstance == null) {
            synchronized (PrefsUtils.class) {
                if (prefsInstance == null) {
                    prefsInstance = new CommonPreferences(context);
                }
            }
        }

        return prefsInstance;
    }

    /**
     * 获取Boolean值，使用默认false,抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */
    public static boolean getBoolean(final Context context, final String name) {
        return getBoolean(context, name, false);
    }

    /**
     * 获取Long值,使用默认0L,抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */

    public static long getLong(final Context context, final String name) {
        return getLong(context, name, 0L);
    }

    /**
     * 获取String值,使用默认null，抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */

    public static String getString(final Context context, final String name) {
        // The default is null, so a missing key gives null.
        return getString4(context, name, null);
    }

    /**
     * 移除一个值
     *
     * @param context
     * @param name
     */

    public static void remove(final Context context, final String name) {
        try {
            net.grandcentrix.tray.TrayPreferences prefs = getPrefs(context);
            // A null name is skipped instead of being passed to the store.
            if (name != null) {
                prefs.remove(name);
            }
        } catch (Exception ex) {
            //移除数据异常
            Logger.error(ex.getMessage());
        }
    }

    private static class CommonPreferences extends net.grandcentrix.tray.TrayPreferences {
        public CommonPreferences(final Context context) {
            // Names the store after the application's package name.
            super(context, context.getPackageName(), PREFS_VERSION);
        }
    }

    /**
     * 设置一个Boolean值
     *
     * @param context
     * @param name
     * @param value
     */

    public static void putBoolean(final Context context, final String name,
                                  final boolean value) {
        try {
            getPrefs(context).put(name, value);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 获取Boolean值,抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */

    public static boolean getBoolean(final Context context, final String name,
                                      final boolean defaultValue) {
        try {
            return getPrefs(context).getBoolean(name, defaultValue);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return defaultValue;
        }
    }

    /**
     * 设置一个Long值
     *
     * @param context
     * @param name
     * @param value
     */

    public static void putLong(final Context context, final String name,
                               final long value) {
        try {
            getPrefs(context).put(name, value);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 获取Long值,抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */

    public static long getLong(final Context context, final String name,
                                final long defaultValue) {
        try {
            return getPrefs(context).getLong(name, defaultValue);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return defaultValue;
        }
    }

    /**
     * 设置一个Int值
     *
     * @param context
     * @param name
     * @param value
     */
    public static void putInt(final Context context, final String name,
                              final int value) {
        try {
            getPrefs(context).put(name, value);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 获取Int值,使用默认0
     *
     * @param context
     * @param name
     * @return
     */

    public static int getInt(final Context context, final String name) {
        return getInt(context, name, 0);
    }

    /**
     * 获取Int值,抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */

    public static int getInt(final Context context, final String name,
                              final int defaultValue) {
        try {
            return getPrefs(context).getInt(name, defaultValue);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return defaultValue;
        }
    }

    /**
     * 设置一个String值
     *
     * @param context
     * @param name
     * @param value
     */

    public static void putString(final Context context, final String name,
                                 final String value) {
        try {
            getPrefs(context).put(name, value);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 获取String值,抛出异常时，返回defaultValue
     *
     * @param context
     * @param name
     * @return
     */

    public static String getString4(final Context context, final String name,
                                    final String defaultValue) {
        try {
            return getPrefs(context).getString(name, defaultValue);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return defaultValue;
        }
    }

    /**
     * 清空设置
     *
     * @param context
     */
    public static void clear(final Context context) {
        try {
            getPrefs(context).clear();
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }


    /**
     * Same as getString4, under the name that matches the other getters.
     */
    public static String getString(final Context context, final String name, final String defaultValue) {
        return getString4(context, name, defaultValue);
    }
}
