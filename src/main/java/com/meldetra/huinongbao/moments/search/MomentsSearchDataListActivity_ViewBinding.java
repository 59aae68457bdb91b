/*
 * Connects the activity's five annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. unbind nulls every field and
 * throws if it is called a second time, which is why the activity drops its unbinder reference
 * after unbinding.
 */
package com.meldetra.huinongbao.moments.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class MomentsSearchDataListActivity_ViewBinding implements Unbinder {
    private MomentsSearchDataListActivity target;

    @UiThread
    public MomentsSearchDataListActivity_ViewBinding(MomentsSearchDataListActivity target) {
        // The decor view is the window root, so ids from the layout set by setContentView are
        // found under it; the binding must be created after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentsSearchDataListActivity_ViewBinding(MomentsSearchDataListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the id is missing or the view
        // is of another type.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout_fix, "field 'mTab'", SlidingTabLayout.class);
        target.vFix = Utils.findRequiredView(source, R.id.v_fix, "field 'vFix'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsSearchDataListActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.vFix = null;
        target.mViewPager = null;
        target.tv_search = null;
        target.iv_back = null;
    }
}
