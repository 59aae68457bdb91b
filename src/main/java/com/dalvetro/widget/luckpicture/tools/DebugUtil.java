package com.dalvetro.widget.luckpicture.tools;

import android.util.Log;

/** Debug log of the picture selector. */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
