package com.meldetra.huinongbao.chat.uikit.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meldetra.huinongbao.im.kit.options.BaseOptions;

/**
 * Base of the IM screens: a main-thread handler, typed view lookup and a toolbar set up from
 * BaseOptions (the back arrow closes the screen).
 */
public abstract class UI extends AppCompatActivity {

    private Handler handler;

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    public void setToolBar(int toolBarId, BaseOptions options) {
        Toolbar toolbar = findViewById(toolBarId);
        setSupportActionBar(toolbar);
        if (options.showBackArrow) {
            toolbar.setNavigationIcon(options.iconResId);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
