/*
 * Starts and stops Android method tracing into a file named after the caller's label under the
 * external storage root, but only while tracingEnabled is true, and it starts false.
 */
package com.meldetra.huinongbao;

import android.os.Debug;

import com.dalvetro.common.utils.StorageUtils;

import java.io.File;

public class TraceUtil {
    public static String tracePath = StorageUtils.getExternalStorageRoot() + "hn_test";
    private static boolean tracingEnabled = false;

    public static void startTrace(String name) {
        if (tracingEnabled) {
            Debug.startMethodTracing(StorageUtils.getExternalStorageRoot()
                    + File.separator + name + ".trace");
        }
    }

    public static void stopTrace() {
        if (tracingEnabled) {
            Debug.stopMethodTracing();
        }
    }

}
