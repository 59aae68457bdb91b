/*
 * Abstract FrameLayout base for custom dialog content; subclasses implement getCustomViewData to
 * return what the view collected, as an Object the caller must cast.
 */
package com.dalvetro.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义dialog控件
 */
public abstract class DialogCustomView extends FrameLayout {

    public DialogCustomView(@NonNull Context context) {
        super(context);
    }

    public DialogCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取dialog控件数据
     */
    protected abstract Object getCustomViewData();
}
