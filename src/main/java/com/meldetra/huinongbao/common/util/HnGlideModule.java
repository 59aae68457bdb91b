package com.meldetra.huinongbao.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's Glide settings entry.
 */
public class HnGlideModule {

    /** Drops Glide's in-memory caches; call on the main thread. */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
