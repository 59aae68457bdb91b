/*
 * Connects TopicVideosFragment to its inflated layout. The constructor assigns the fragment's nine
 * view fields and attaches debounced click listeners for onBack and jionTopic. Each lookup throws
 * if its view is missing or has the wrong type. The two clickable views are kept in fields so that
 * unbind can clear their listeners. unbind also nulls every field it assigned, and after that the
 * binding cannot be unbound a second time.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TopicVideosFragment_ViewBinding implements Unbinder {
    private TopicVideosFragment target;

    private View view2131300419;

    private View view2131300866;

    @UiThread
    public TopicVideosFragment_ViewBinding(final TopicVideosFragment target, View source) {
        this.target = target;

        View view;
        // tv_back is both a field and a click target, so it is found once and cast, and the same
        // view gets the onBack listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBack'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        view2131300419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.ablAppbar = Utils.findRequiredViewAsType(source, R.id.abl_appbar, "field 'ablAppbar'", com.google.android.material.appbar.AppBarLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // tv_jion_topic is only a click target and has no fragment field, so it is kept here alone
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_jion_topic, "method 'jionTopic'");
        view2131300866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jionTopic();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicVideosFragment target = this.target;
        // target is nulled first, so a repeated call fails with IllegalStateException instead of
        // clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvToolbar = null;
        target.flToolbar = null;
        target.rivImage = null;
        target.collapsingToolbarLayout = null;
        target.ablAppbar = null;
        target.tab = null;
        target.vpViewpager = null;
        target.tvDescription = null;

        // The listeners are removed so that the two views no longer refer to the fragment through
        // their click callbacks.
        view2131300419.setOnClickListener(null);
        view2131300419 = null;
        view2131300866.setOnClickListener(null);
        view2131300866 = null;
    }
}
