package com.meldetra.huinongbao;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Keeps layouts independent of the system font size: wraps a context so its font scale is 1.
 */
public class DensityWrapper {

    public static Context wrapContext(Context base) {
        if (base == null) return null;
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (config.fontScale == 1.0f) return base;
        config.fontScale = 1.0f;
        return base.createConfigurationContext(config);
    }
}
