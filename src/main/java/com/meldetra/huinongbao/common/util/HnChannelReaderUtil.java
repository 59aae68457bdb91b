/*
 * Works out the app's distribution channel once per process and caches it in a static field, with
 * access synchronized.
 */
package com.meldetra.huinongbao.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel: manifest meta-data "UMENG_CHANNEL", else "official".
 */
public class HnChannelReaderUtil {

    private static String channel;

    public static synchronized String getChannel(Context context) {
        if (channel == null) {
            // The default is set before the lookup, so a failed lookup or a missing key leaves
            // "official" in place.
            channel = "official";
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                    // String.valueOf also covers meta-data stored as a number rather than as a
                    // string.
                    channel = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // keep the default
            }
        }
        return channel;
    }
}
