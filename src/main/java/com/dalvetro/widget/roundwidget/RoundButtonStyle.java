/*
 * A GradientDrawable whose fill and border take colour state lists. Its corners are either fixed
 * or recomputed on every bounds change to half the shorter side, which gives a pill shape. The
 * border's width and colours are remembered so the border can be switched off and back on. Static
 * factories build it from colour strings or from a view's styled attributes. Those with fixed
 * corners turn the bounds adjustment off first, or the next bounds change would replace their
 * radius.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalvetro.base.R;

/**
 * Rounded background: fill and border colours (state lists), a fixed corner radius or corner radii, or corners of
 * half the shorter side when the radius adjusts to the bounds.
 */
public class RoundButtonStyle extends GradientDrawable {
    /**
     * True by default, so a bare instance gets pill corners.
     */
    private boolean mRadiusAdjustBounds = true;
    /**
     * Copies of the last border set, restored by setStrokeEnabled(true).
     */
    private int mStrokeWidth = 0;
    private ColorStateList mStrokeColors;

    public void setFillColor(ColorStateList colors) {
        super.setColor(colors);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        mStrokeWidth = width;
        mStrokeColors = colors;
        super.setStroke(width, colors);
    }

    public void setStrokeEnabled(boolean enabled) {
        if (enabled) {
            super.setStroke(mStrokeWidth, mStrokeColors);
        } else {
            // Zero width hides the border without losing the saved width and colours.
            super.setStroke(0, Color.TRANSPARENT);
        }
    }

    public void setRadiusAdjustBounds(boolean adjustBounds) {
        mRadiusAdjustBounds = adjustBounds;
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (mRadiusAdjustBounds) {
            // For example, 300x80 bounds give corners of radius 40.
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }

    /** A colour string such as "#FF442F"; an empty one is no colour. */
    private static int parseColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it can't read.
        return TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color);
    }

    /** Filled with one colour, corners of half the height. */
    public static RoundButtonStyle create(Context context, String bgColor) {
        RoundButtonStyle style = new RoundButtonStyle();
        style.setFillColor(ColorStateList.valueOf(parseColor(bgColor)));
        return style;
    }

    public static RoundButtonStyle create(Context context, float radius, float strokeWidth, String bgColor, String strokeColor) {
        RoundButtonStyle style = new RoundButtonStyle();
        style.setRadiusAdjustBounds(false);
        style.setCornerRadius(radius);
        style.setFillColor(ColorStateList.valueOf(parseColor(bgColor)));
        // The float width is truncated, so 1.5 becomes 1 pixel.
        style.setStrokeData((int) strokeWidth, ColorStateList.valueOf(parseColor(strokeColor)));
        return style;
    }

    /** radii: eight values, x and y of the top-left, top-right, bottom-right and bottom-left corners. */
    public static RoundButtonStyle create(Context context, float[] radii, float strokeWidth, String bgColor, String strokeColor) {
        RoundButtonStyle style = new RoundButtonStyle();
        style.setRadiusAdjustBounds(false);
        style.setCornerRadii(radii);
        style.setFillColor(ColorStateList.valueOf(parseColor(bgColor)));
        style.setStrokeData((int) strokeWidth, ColorStateList.valueOf(parseColor(strokeColor)));
        return style;
    }

    public static RoundButtonStyle createWithRadii(Context context, float[] radii, float strokeWidth, String bgColor, String strokeColor) {
        return create(context, radii, strokeWidth, bgColor, strokeColor);
    }

    public static Drawable createDrawable(Context context, String bgColor) {
        return create(context, bgColor);
    }

    public static Drawable createDrawable(Context context, float radius, float strokeWidth, String bgColor, String strokeColor) {
        return create(context, radius, strokeWidth, bgColor, strokeColor);
    }

    /** Reads the HNUIRoundButton attributes of a view. */
    public static RoundButtonStyle fromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HNUIRoundButton, defStyleAttr, 0);
        ColorStateList bgColors = ta.getColorStateList(R.styleable.HNUIRoundButton_hn_backgroundColor);
        ColorStateList borderColors = ta.getColorStateList(R.styleable.HNUIRoundButton_hn_borderColor);
        int borderWidth = ta.getDimensionPixelSize(R.styleable.HNUIRoundButton_hn_borderWidth, 0);
        int radius = ta.getDimensionPixelSize(R.styleable.HNUIRoundButton_hn_radius, 0);
        // When the attribute isn't set, corners adjust to the bounds only if no radius was given.
        // A radius of 12px, for example, makes the default false and fixes the corners at 12.
        boolean adjustBounds = ta.getBoolean(R.styleable.HNUIRoundButton_hn_isRadiusAdjustBounds, radius == 0);
        // Every value is read before the array is recycled.
        ta.recycle();

        RoundButtonStyle style = new RoundButtonStyle();
        // Without a background colour attribute, the fill is transparent.
        style.setFillColor(bgColors != null ? bgColors : ColorStateList.valueOf(Color.TRANSPARENT));
        style.setStrokeData(borderWidth, borderColors);
        style.setRadiusAdjustBounds(adjustBounds);
        // When corners adjust, the radius attribute is not applied, since onBoundsChange would
        // overwrite it anyway.
        if (!adjustBounds) {
            style.setCornerRadius(radius);
        }
        return style;
    }
}
