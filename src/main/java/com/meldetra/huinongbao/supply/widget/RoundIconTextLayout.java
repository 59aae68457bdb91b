/*
 * Wraps an inflated icon-and-text layout in a frame. Its text view is filled from the
 * RoundIconTextLayout styleable attribute at index 1, or with an empty string when that attribute
 * is absent.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;

/**
 * 图标 文字外面包裹灰色圆框
 */
public class RoundIconTextLayout extends FrameLayout {

    public RoundIconTextLayout(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated without attaching, so the explicit addView below adds it as a child of this
        // frame.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_round_icon_text, this,
                false);
        addView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .RoundIconTextLayout);
        String textString = typedArray.getString(1);
        // The string is read out before recycle because the TypedArray must not be used after
        // recycling.
        typedArray.recycle();
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(textString == null ? "" : textString);
    }

    public RoundIconTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconTextLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
