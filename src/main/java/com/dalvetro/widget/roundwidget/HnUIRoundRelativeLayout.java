/*
 * Sets a RoundButtonStyle built from the layout's attributes as its background at construction,
 * with no default style attribute. The layout keeps no reference of its own and offers no setters
 * for it.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout drawn on a {@link RoundButtonStyle} background read from its HNUIRoundButton attributes.
 */
public class HnUIRoundRelativeLayout extends RelativeLayout {

    public HnUIRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public HnUIRoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnUIRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(RoundButtonStyle.fromAttributes(context, attrs, defStyleAttr));
    }
}
