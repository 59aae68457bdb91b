package com.meldetra.huinongbao.sale.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Untitled dialog showing a certification sample picture; the caller sets its content view. */
public class SampleDialog extends Dialog {
    public SampleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
