/*
 * Binds five MobileVerifyActivity view fields from a source view and sends clicks on the get-code
 * label and the commit button to its onViewClicked, then undoes both in unbind. The one-argument
 * constructor uses the window decor view as its source, so the layout must already be set.
 */
package com.meldetra.huinongbao.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MobileVerifyActivity_ViewBinding implements Unbinder {
    private MobileVerifyActivity target;

    /**
     * Both clickable views are kept here so unbind can still remove their listeners after target's
     * fields are nulled.
     */
    private View viewGetMsgCode;

    private View viewCommit;

    @UiThread
    public MobileVerifyActivity_ViewBinding(MobileVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileVerifyActivity_ViewBinding(final MobileVerifyActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, throws at bind time with the quoted field
        // description in the message.
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode' and method 'onViewClicked'");
        target.tvGetMsgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
        viewGetMsgCode = view;
        // Each debounced click reaches onViewClicked with the clicked view, and that method
        // branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVerifyTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_tip, "field 'tvVerifyTip'", TextView.class);
        target.serviceText = Utils.findRequiredViewAsType(source, R.id.tv_ver_voice, "field 'serviceText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileVerifyActivity target = this.target;
        // The first call nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editCode = null;
        target.tvGetMsgCode = null;
        target.btnCommit = null;
        target.tvVerifyTip = null;
        target.serviceText = null;

        // Clearing the listeners releases the anonymous listeners that hold the activity.
        viewGetMsgCode.setOnClickListener(null);
        viewGetMsgCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
