/*
 * Builds a RoundButtonStyle from the view's attributes in the constructor and sets it as the
 * background. The button keeps that drawable, so the fill and border setters later change the same
 * object.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button drawn on a {@link RoundButtonStyle} background read from its HNUIRoundButton attributes.
 */
public class HnUIRoundButton extends AppCompatButton {
    private final RoundButtonStyle mBackground;

    public HnUIRoundButton(Context context) {
        this(context, null);
    }

    public HnUIRoundButton(Context context, AttributeSet attrs) {
        // The theme's button style is the default both for the button itself and for the
        // round-background attributes.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public HnUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground = RoundButtonStyle.fromAttributes(context, attrs, defStyleAttr);
        setBackground(mBackground);
    }

    public void setBgData(ColorStateList colors) {
        mBackground.setFillColor(colors);
    }

    public void setBgData(int color) {
        // A single colour becomes a state list with that colour for every state.
        setBgData(ColorStateList.valueOf(color));
    }

    public void setStrokeData(int width, ColorStateList colors) {
        mBackground.setStrokeData(width, colors);
    }

    public void setStroke(int width, ColorStateList colors) {
        setStrokeData(width, colors);
    }
}
