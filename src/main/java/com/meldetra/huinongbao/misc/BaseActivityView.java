package com.meldetra.huinongbao.misc;

import android.os.Bundle;

/**
 * What a screen (activity or fragment) offers: set-up hooks and starting other activities.
 */
public interface BaseActivityView {

    void init();

    void findViews();

    void startActivity(Class<?> clazz);

    void startActivity(Class<?> clazz, Bundle bundle);

    void startActivityForResult(Class<?> clazz, int requestCode);

    void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode);
}
