/*
 * Connects ReplyOrderEvaluationActivity's annotated fields to the views in its layout, and clears
 * them again when unbind is called.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ReplyOrderEvaluationActivity_ViewBinding implements Unbinder{
    private ReplyOrderEvaluationActivity target;

    @UiThread
    public ReplyOrderEvaluationActivity_ViewBinding(ReplyOrderEvaluationActivity target) {
        // With no source view given, the views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyOrderEvaluationActivity_ViewBinding(ReplyOrderEvaluationActivity target, View source) {
        this.target = target;

        // Both views are required. Each is looked up by id and cast to the field's type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyOrderEvaluationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind call ends up in the exception above.
        this.target = null;

        target.recyclerView = null;
        target.btnReply = null;
    }
}
