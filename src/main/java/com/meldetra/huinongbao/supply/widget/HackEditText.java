/*
 * AppCompatEditText subclass with no behavior of its own; its three constructors forward to the
 * superclass, so it can be built in code or inflated from layout XML.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 供应表单项的输入框
 */
public class HackEditText extends AppCompatEditText {

    public HackEditText(Context context) {
        super(context);
    }

    public HackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
