/*
 * Looks up the views of a pre-live setup layout inside a source view, stores them in the target
 * fragment's fields and sends taps on seven of them to the fragment's single onAllClick handler;
 * unbind undoes all of it. The constructor and unbind share the private view fields: each holds a
 * view that got a click listener, so unbind can detach that listener later. The constructor must
 * run first. unbind may run only once, because it nulls target and a second call hits the guard
 * and throws.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class ReadyLiveFragment_ViewBinding implements Unbinder {
    private ReadyLiveFragment target;
    /**
     * These hold the views that got a click listener, kept only so unbind can remove those
     * listeners; the fragment's own field for the same view is cleared separately.
     */
    private View viewButtonStartLive;
    private View viewIvAddImage;
    private View viewIbClose;
    private View viewTvGoods;
    private View viewTvMore;
    private View viewTvBeauty;
    private View viewTvSwitchcamera;

    @UiThread
    public ReadyLiveFragment_ViewBinding(final ReadyLiveFragment target, View source) {
        this.target = target;
        // findRequiredView throws if source has no view with this id, and its error uses the
        // description string, so the layout must contain every id bound here.
        View view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onAllClick'");
        // castView fails at bind time when the view in the layout is not a RoundedImageView, so a
        // wrong type is never stored in the field.
        target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", RoundedImageView.class);
        this.viewIvAddImage = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a quick double tap does not reach onAllClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onAllClick'");
        target.ibClose = Utils.castView(view2, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        this.viewIbClose = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_switchcamera, "field 'tvSwitchcamera' and method 'onAllClick'");
        target.tvSwitchcamera = Utils.castView(view3, R.id.tv_switchcamera, "field 'tvSwitchcamera'", TextView.class);
        this.viewTvSwitchcamera = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onAllClick'");
        target.tvGoods = Utils.castView(view4, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        this.viewTvGoods = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onAllClick'");
        target.tvMore = Utils.castView(view5, R.id.tv_more, "field 'tvMore'", TextView.class);
        this.viewTvMore = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        // All seven listeners call the same onAllClick with the tapped view, so the fragment must
        // tell them apart by view id.
        View view6 = Utils.findRequiredView(source, R.id.button_start_live, "field 'buttonStartLive' and method 'onAllClick'");
        target.buttonStartLive = Utils.castView(view6, R.id.button_start_live, "field 'buttonStartLive'", Button.class);
        this.viewButtonStartLive = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
        // These two views take no clicks, so they get no private field, and unbind only nulls them
        // on the fragment.
        target.etAddTitle = Utils.findRequiredViewAsType(source, R.id.et_add_title, "field 'etAddTitle'", EditText.class);
        target.tvReadLiveGuide = Utils.findRequiredViewAsType(source, R.id.tv_read_live_guide, "field 'tvReadLiveGuide'", TextView.class);
        // tv_beauty is bound only for its click; the fragment has no field for it, and only
        // viewTvBeauty holds it.
        View view7 = Utils.findRequiredView(source, R.id.tv_beauty, "method 'onAllClick'");
        this.viewTvBeauty = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is nulled before anything else, so any later
        // call fails at the null check instead of clearing twice.
        ReadyLiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fragment's fields stops it from holding views of a layout that is being
        // torn down.
        target.ivAddImage = null;
        target.ibClose = null;
        target.tvSwitchcamera = null;
        target.tvGoods = null;
        target.tvMore = null;
        target.buttonStartLive = null;
        target.etAddTitle = null;
        target.tvReadLiveGuide = null;
        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures target.
        this.viewIvAddImage.setOnClickListener(null);
        this.viewIvAddImage = null;
        this.viewIbClose.setOnClickListener(null);
        this.viewIbClose = null;
        this.viewTvSwitchcamera.setOnClickListener(null);
        this.viewTvSwitchcamera = null;
        this.viewTvGoods.setOnClickListener(null);
        this.viewTvGoods = null;
        this.viewTvMore.setOnClickListener(null);
        this.viewTvMore = null;
        this.viewButtonStartLive.setOnClickListener(null);
        this.viewButtonStartLive = null;
        this.viewTvBeauty.setOnClickListener(null);
        this.viewTvBeauty = null;
    }
}
