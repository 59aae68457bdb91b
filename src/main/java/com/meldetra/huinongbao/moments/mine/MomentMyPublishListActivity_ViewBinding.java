/*
 * Connects MomentMyPublishListActivity's annotated fields and its onClickTab method to the views
 * under a given root. The constructor looks up the two tab labels and the pager by id, stores them
 * on the target, and gives both labels a debouncing click listener that calls onClickTab with the
 * clicked view. The two label views are kept so unbind can remove their listeners and clear every
 * field it set.
 */
package com.meldetra.huinongbao.moments.mine;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MomentMyPublishListActivity_ViewBinding implements Unbinder {
    private MomentMyPublishListActivity target;

    private View view2131300228;
    private View view2131301690;

    @UiThread
    public MomentMyPublishListActivity_ViewBinding(MomentMyPublishListActivity target) {
        // With no root given, lookups search the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentMyPublishListActivity_ViewBinding(final MomentMyPublishListActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field and method this view feeds, and it is used in the error raised
        // if the id is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.title_me_circle, "field 'tvCircle' and method 'onClickTab'");
        target.tvCircle = Utils.castView(view, R.id.title_me_circle, "field 'tvCircle'", CheckedTextView.class);
        view2131300228 = view;
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a fast double tap calls onClickTab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_we_moments, "field 'tvMoments' and method 'onClickTab'");
        target.tvMoments = Utils.castView(view, R.id.tv_we_moments, "field 'tvMoments'", CheckedTextView.class);
        view2131301690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later call hit the exception above, so the bindings are
        // cleared at most once.
        MomentMyPublishListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCircle = null;
        target.viewPage = null;
        target.tvMoments = null;

        view2131300228.setOnClickListener(null);
        view2131300228 = null;
        view2131301690.setOnClickListener(null);
        view2131301690 = null;
    }
}
