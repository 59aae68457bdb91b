package com.meldetra.huinongbao.room.data.cache;

import android.content.Context;

/**
 * The user cache ImKit makes on first use, for the application context.
 */
public class UserCacheManager {

    private final Context context;

    public UserCacheManager(Context context) {
        this.context = context;
    }
}
