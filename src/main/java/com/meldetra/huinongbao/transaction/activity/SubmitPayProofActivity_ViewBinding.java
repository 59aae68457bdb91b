/*
 * Connects SubmitPayProofActivity's annotated view fields to views found under a source view and
 * sends clicks on the two copy buttons and the receiving-account row to the activity's
 * onViewClicked. The one-argument constructor uses the activity window's decor view, so it has to
 * run after setContentView, which is the order onCreate follows. unbind clears the fields and
 * detaches the three click listeners, and it can run only once.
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
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class SubmitPayProofActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this and throws.
     */
    private SubmitPayProofActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View copyBankAccountView;
    private View copyBankIdView;
    private View receiveAccountView;

    @UiThread
    public SubmitPayProofActivity_ViewBinding(SubmitPayProofActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitPayProofActivity_ViewBinding(final SubmitPayProofActivity target, View source) {
        this.target = target;

        // The message string names the field so that a missing or wrongly typed view can be
        // reported by name.
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_copy_bank_account, "field 'btnCopyBankAccount' and method 'onViewClicked'");
        target.btnCopyBankAccount = Utils.castView(view, R.id.btn_copy_bank_account, "field 'btnCopyBankAccount'", TextView.class);
        copyBankAccountView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps before delegating to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_bank_id, "field 'btnCopyBankId' and method 'onViewClicked'");
        target.btnCopyBankId = Utils.castView(view, R.id.btn_copy_bank_id, "field 'btnCopyBankId'", TextView.class);
        copyBankIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
        target.tvBankId = Utils.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tvBankId'", TextView.class);
        target.tvTransAmt = Utils.findRequiredViewAsType(source, R.id.tv_trans_amt, "field 'tvTransAmt'", TextView.class);
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", RoundedImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewExt.class);
        // The row has no field of its own; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.lay_receive_account_info, "method 'onViewClicked'");
        receiveAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitPayProofActivity target = this.target;
        // SubmitPayProofActivity nulls its unbinder after the first call, so this error is not
        // reached from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankAccount = null;
        target.btnCopyBankAccount = null;
        target.btnCopyBankId = null;
        target.tvBankName = null;
        target.tvBankBranch = null;
        target.tvBankId = null;
        target.tvTransAmt = null;
        target.edtAccount = null;
        target.tvRelease = null;
        target.ivBank = null;
        target.gridView = null;

        // Listeners are cleared so the views stop referencing the activity.
        copyBankAccountView.setOnClickListener(null);
        copyBankAccountView = null;
        copyBankIdView.setOnClickListener(null);
        copyBankIdView = null;
        receiveAccountView.setOnClickListener(null);
        receiveAccountView = null;
    }
}
