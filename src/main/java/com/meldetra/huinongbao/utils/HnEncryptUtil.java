/*
 * Exposes a native signature routine from a JNI library that is loaded once, when the class is
 * first initialised.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;

public class HnEncryptUtil {


    public static final String TAG = "HnEncryptUtil";

    static {
        // If the library cannot be loaded, class initialisation fails, and every later use of this
        // class throws.
        System.loadLibrary("hnencry-lib");
    }

    public static native String signature(Context appContext,int version, byte[] body, long timestamp);

    public static String encrypt(byte ver, int appId, byte[] signSrc, long timestamp, byte[] cipherSrc) {
        return null;
    }
}
