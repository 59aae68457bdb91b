/*
 * Connects the activity's four @BindView fields to views found by id in a source view, and sets
 * them back to null on unbind. The activity calls unbind once from onDestroy.
 */
package com.meldetra.huinongbao.moments.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentCircleTopicDetailsListActivity_ViewBinding implements Unbinder {
    private MomentCircleTopicDetailsListActivity target;

    @UiThread
    public MomentCircleTopicDetailsListActivity_ViewBinding(MomentCircleTopicDetailsListActivity target) {
        // Uses the window's decor view as the source, so the ids are looked up across the whole
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentCircleTopicDetailsListActivity_ViewBinding(MomentCircleTopicDetailsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view has a
        // different type; the quoted field name appears in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moments_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swp = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swp'", HnSwipeRefreshLayout.class);
        target.publishView = Utils.findRequiredViewAsType(source, R.id.publish_iv, "field 'publishView'", ImageView.class);
        target.backTopView = Utils.findRequiredViewAsType(source, R.id.btn_back_top, "field 'backTopView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentCircleTopicDetailsListActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swp = null;
        target.publishView = null;
        target.backTopView = null;

    }
}
