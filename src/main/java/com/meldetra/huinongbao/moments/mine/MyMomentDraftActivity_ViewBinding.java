/*
 * Finds the six views the activity binds by id and stores them in its fields; a view that is
 * absent or of the wrong type makes the lookup throw. unbind sets those fields back to null and
 * may run only once.
 */
package com.meldetra.huinongbao.moments.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MyMomentDraftActivity_ViewBinding implements Unbinder {
    private MyMomentDraftActivity target;

    @UiThread
    public MyMomentDraftActivity_ViewBinding(MyMomentDraftActivity target) {
        // Searches the window's decor view for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMomentDraftActivity_ViewBinding(MyMomentDraftActivity target, View source) {
        this.target = target;

        target.hnSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_publish, "field 'hnSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish, "field 'recyclerView'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvBatchOperation = Utils.findRequiredViewAsType(source, R.id.tv_batch_operation, "field 'tvBatchOperation'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMomentDraftActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hnSwipeRefreshLayout = null;
        target.recyclerView = null;
        target.ivBack = null;
        target.tvCancel = null;
        target.tvBatchOperation = null;
        target.btnDelete = null;
    }
}
