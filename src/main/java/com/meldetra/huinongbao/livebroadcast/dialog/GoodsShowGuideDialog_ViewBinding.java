/*
 * Wires GoodsShowGuideDialog's two view fields to views found by id and sends taps on the button
 * to its click method. unbind undoes this once: it nulls the fields and the kept button reference
 * and removes the listener.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class GoodsShowGuideDialog_ViewBinding implements Unbinder {
    private GoodsShowGuideDialog target;

    @UiThread
    public GoodsShowGuideDialog_ViewBinding(GoodsShowGuideDialog target) {
        // Searches the dialog window's decor view, so it can only find the ids after the dialog's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public GoodsShowGuideDialog_ViewBinding(final GoodsShowGuideDialog target, View source) {
        this.target = target;


        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_middle, "field 'btnMiddle' and method 'click'");
        target.btnMiddle = Utils.castView(view, R.id.btn_middle, "field 'btnMiddle'", Button.class);
        this.view = view;
        // The debouncing listener ignores repeat taps until the main thread has run after the
        // first, so a fast double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        GoodsShowGuideDialog target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgIcon = null;
        target.btnMiddle = null;
        view.setOnClickListener(null);
        view = null;
    }

    private View view;
}
