package com.meldetra.huinongbao.moments.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text bar over the moments list that tells how many new moments a refresh brought.
 */
public class TipView extends AppCompatTextView {

    public TipView(Context context) {
        super(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
