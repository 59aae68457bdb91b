package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

public class HnUIRoundLinearLayout extends LinearLayout {

    public HnUIRoundLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = getMeasuredHeight() / 2;
        Drawable bg = RoundButtonStyle.create(getContext(),
                h, 0, "", "");
        ViewUtils.setBackgroundDrawableCompat(this, bg);
    }

    public HnUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnUIRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
