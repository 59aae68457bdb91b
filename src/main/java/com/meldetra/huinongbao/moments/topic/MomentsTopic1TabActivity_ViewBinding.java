/*
 * Connects the activity's view fields to the layout and clears them again. The constructor looks
 * up each view by id inside the source view and assigns it to the matching field, with
 * ButterKnife's Utils reporting the quoted field name when a view is missing or has the wrong
 * type. unbind sets the same fields back to null.
 */
package com.meldetra.huinongbao.moments.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class MomentsTopic1TabActivity_ViewBinding implements Unbinder {
    private MomentsTopic1TabActivity target;

    @UiThread
    public MomentsTopic1TabActivity_ViewBinding(MomentsTopic1TabActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // onCreate calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentsTopic1TabActivity_ViewBinding(MomentsTopic1TabActivity target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout_fix, "field 'mTab'", SlidingTabLayout.class);
        target.vFix = Utils.findRequiredView(source, R.id.v_fix, "field 'vFix'");
        target.chanelView = Utils.findRequiredViewAsType(source, R.id.chanel_iv, "field 'chanelView'", ImageView.class);
        target.llFix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", RelativeLayout.class);
        target.layChooseState = Utils.findRequiredViewAsType(source, R.id.lay_choose_state, "field 'layChooseState'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
        target.btnBackTop = Utils.findRequiredViewAsType(source, R.id.list_btn_back_top, "field 'btnBackTop'", ImageView.class);
        target.hnErrorLayout =Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
        target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_state, "field 'rvState'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsTopic1TabActivity target = this.target;
        // Clearing target first means a second unbind throws IllegalStateException instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the nine fields assigned in the constructor; a new bound field has to be
        // added in both places.
        target.mTab = null;
        target.vFix = null;
        target.chanelView = null;
        target.llFix = null;
        target.layChooseState = null;
        target.mViewPager = null;
        target.btnBackTop = null;
        target.hnErrorLayout = null;
        target.rvState = null;
    }
}
