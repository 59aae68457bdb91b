/*
 * LinearLayout that rebuilds its rounded background after every measure, with a corner radius of
 * half the measured height, which gives semicircular ends. A colour set through setBgData is
 * stored and applied to each rebuilt background.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

public class HnUIRoundLinearLayout extends LinearLayout {

    private ColorStateList bgColors;

    public HnUIRoundLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a measured height of 40 px gives a radius of 20 px; the integer division drops
        // the half pixel of an odd height.
        int h = getMeasuredHeight() / 2;
        RoundButtonStyle bg = RoundButtonStyle.create(getContext(),
                h, 0, "", "");
        if (bgColors != null) {
            bg.setFillColor(bgColors);
        }
        // A new drawable replaces the old one on each measure pass, so a fill colour persists only
        // through bgColors.
        ViewUtils.setBackgroundDrawableCompat(this, bg);
    }

    public HnUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnUIRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fill colour of the rounded background, kept across measures.
     */
    public void setBgData(ColorStateList colors) {
        bgColors = colors;
        // Also recolours the current background right away when it is a RoundButtonStyle, without
        // waiting for the next measure.
        if (getBackground() instanceof RoundButtonStyle) {
            ((RoundButtonStyle) getBackground()).setFillColor(colors);
        }
    }

}
