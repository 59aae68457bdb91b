/*
 * Connects the activity's annotated view fields and click handlers to views in a layout, and later
 * clears them. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a layout missing any of the five ids fails during binding instead of leaving a null
 * for later. Clicks reach getVerifyCode and nextStep through DebouncingOnClickListener. The two
 * clickable views are kept so unbind can detach their listeners.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class VerifyPhoneNumberActivity_ViewBinding implements Unbinder {
    private VerifyPhoneNumberActivity target;
    private View getVerifyCodeView;
    private View nextStepView;

    @UiThread
    public VerifyPhoneNumberActivity_ViewBinding(VerifyPhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPhoneNumberActivity_ViewBinding(final VerifyPhoneNumberActivity target, View source) {
        this.target = target;

        target.tvVerifyPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone_tip, "field 'tvVerifyPhoneTip'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        View verifyCodeView = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
        target.tvGetVerifyCode = Utils.castView(verifyCodeView, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        // These views are held in fields only so unbind can remove their click listeners.
        getVerifyCodeView = verifyCodeView;
        verifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        View nextStepView = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'nextStep'");
        target.tvNextStep = Utils.castView(nextStepView, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        this.nextStepView = nextStepView;
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPhoneNumberActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every injected field on the activity so it keeps no reference to the views after
        // unbinding.
        target.tvVerifyPhoneTip = null;
        target.tvTip = null;
        target.edtCode = null;
        target.tvGetVerifyCode = null;
        target.tvNextStep = null;

        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
