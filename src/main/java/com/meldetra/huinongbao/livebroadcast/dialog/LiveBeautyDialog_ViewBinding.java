/*
 * Wires LiveBeautyDialog's thirteen view fields to views found by id and routes clicks. The three
 * style circles all go to onBeautyClick with the tapped view, and the reset text goes to
 * onResetClick. The four clickable views are also kept here so unbind can remove their listeners
 * after nulling every field on the dialog.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.livebroadcast.view.IndicatorSeekBar;
import com.dalvetro.widget.misc.CircleImageView;

public class LiveBeautyDialog_ViewBinding implements Unbinder {
    private LiveBeautyDialog target;

    @UiThread
    public LiveBeautyDialog_ViewBinding(LiveBeautyDialog target) {
        // Uses the window's decor view as the search root, so the dialog's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public LiveBeautyDialog_ViewBinding(final LiveBeautyDialog target, View source) {
        this.target = target;


        // Each required lookup fails with an exception naming the field if the id is absent or the
        // view has another type, rather than leaving a null field.
        target.tvBeauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
        target.beautySeekbar = Utils.findRequiredViewAsType(source, R.id.is_beauty_seekbar, "field 'beautySeekbar'", IndicatorSeekBar.class);
        target.tvWhitening = Utils.findRequiredViewAsType(source, R.id.tv_whitening, "field 'tvWhitening'", TextView.class);
        target.whiteningSeekbar = Utils.findRequiredViewAsType(source, R.id.is_whitening_seekbar, "field 'whiteningSeekbar'", IndicatorSeekBar.class);
        target.tvRuddy = Utils.findRequiredViewAsType(source, R.id.tv_ruddy, "field 'tvRuddy'", TextView.class);
        target.ruddySeekbar = Utils.findRequiredViewAsType(source, R.id.is_ruddy_seekbar, "field 'ruddySeekbar'", IndicatorSeekBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cv_original, "field 'cvOriginal' and method 'onBeautyClick'");
        target.cvOriginal = Utils.castView(view, R.id.cv_original, "field 'cvOriginal'", CircleImageView.class);
        originalView = view;
        // The tapped view is passed on unchanged so onBeautyClick can switch on its id. The
        // debouncing listener ignores repeat taps until the main thread has run after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeautyClick(p0);
            }
        });
        // The LinearLayout containers, and the TextViews other than tv_reset, are bound without
        // any listener.
        target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_nature, "field 'cvNature' and method 'onBeautyClick'");
        target.cvNature = Utils.castView(view, R.id.cv_nature, "field 'cvNature'", CircleImageView.class);
        natureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeautyClick(p0);
            }
        });
        target.llNature = Utils.findRequiredViewAsType(source, R.id.ll_nature, "field 'llNature'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_smooth, "field 'cvSmooth' and method 'onBeautyClick'");
        target.cvSmooth = Utils.castView(view, R.id.cv_smooth, "field 'cvSmooth'", CircleImageView.class);
        smoothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeautyClick(p0);
            }
        });
        target.llSmooth = Utils.findRequiredViewAsType(source, R.id.ll_smooth, "field 'llSmooth'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClick'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        // Kept, like the three style views, only so unbind can detach its listener.
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        LiveBeautyDialog target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBeauty = null;
        target.beautySeekbar = null;
        target.tvWhitening = null;
        target.whiteningSeekbar = null;
        target.tvRuddy = null;
        target.ruddySeekbar = null;
        target.cvOriginal = null;
        target.llOriginal = null;
        target.cvNature = null;
        target.llNature = null;
        target.cvSmooth = null;
        target.llSmooth = null;
        target.tvReset = null;
        // Removing the listeners drops the anonymous listener objects that hold the dialog as
        // target.
        originalView.setOnClickListener(null);
        originalView = null;
        natureView.setOnClickListener(null);
        natureView = null;
        smoothView.setOnClickListener(null);
        smoothView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }

    /**
     * Each holds one clickable view from construction until unbind sets it to null.
     */
    private View originalView;
    private View natureView;
    private View smoothView;
    private View resetView;
}
