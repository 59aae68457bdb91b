/*
 * Binds the views of AddCashWithdrawalBankCardActivity's layout to its fields and wires click
 * handling, implementing ButterKnife's Unbinder so the activity can undo this later. The
 * constructor looks up each required view under the given root and assigns nine fields on the
 * target. It also attaches debounced click listeners to five views, and all five forward to the
 * target's single onViewClicked. unbind may run once after construction; it clears the target's
 * fields and removes the listeners.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class AddCashWithdrawalBankCardActivity_ViewBinding implements Unbinder {
  private AddCashWithdrawalBankCardActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener. lay_choose_bank,
   * tv_bank_link and iv_warn have no field on the target, so these references are the only way
   * back to them.
   */
  private View bankAddressView;

  private View sendMsgCodeView;

  private View chooseBankView;

  private View bankLinkView;

  private View warnView;

  @UiThread
  public AddCashWithdrawalBankCardActivity_ViewBinding(AddCashWithdrawalBankCardActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content; construct only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCashWithdrawalBankCardActivity_ViewBinding(
      final AddCashWithdrawalBankCardActivity target, View view) {
    this.target = target;

    View view_1;
    target.editBankCode = Utils.findRequiredViewAsType(view, R.id.edit_bank_code, "field 'editBankCode'", ClearableEditText.class);
    target.tvChooseBank = Utils.findRequiredViewAsType(view, R.id.tv_choose_bank, "field 'tvChooseBank'", TextView.class);
    // findRequiredView fails with the quoted description when the id is missing. A layout change
    // that drops one of these views therefore breaks binding at construction rather than at first
    // use.
    view_1 = Utils.findRequiredView(view, R.id.tv_bank_address, "field 'tvBankAddress' and method 'onViewClicked'");
    target.tvBankAddress = Utils.castView(view_1, R.id.tv_bank_address, "field 'tvBankAddress'", TextView.class);
    bankAddressView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view, so onViewClicked has to tell the sources apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.editMobile = Utils.findRequiredViewAsType(view, R.id.edit_mobile, "field 'editMobile'", ClearableEditText.class);
    target.editMsgCode = Utils.findRequiredViewAsType(view, R.id.edit_msg_code, "field 'editMsgCode'", ClearableEditText.class);
    view_1 = Utils.findRequiredView(view, R.id.btn_send_msg_code, "field 'btnSendMsgCode' and method 'onViewClicked'");
    target.btnSendMsgCode = Utils.castView(view_1, R.id.btn_send_msg_code, "field 'btnSendMsgCode'", TextView.class);
    sendMsgCodeView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCommit = Utils.findRequiredViewAsType(view, R.id.btn_commit, "field 'btnCommit'", HnUIRoundButton.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(view, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    view_1 = Utils.findRequiredView(view, R.id.lay_choose_bank, "method 'onViewClicked'");
    chooseBankView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_1 = Utils.findRequiredView(view, R.id.tv_bank_link, "method 'onViewClicked'");
    bankLinkView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_1 = Utils.findRequiredView(view, R.id.iv_warn, "method 'onViewClicked'");
    warnView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCashWithdrawalBankCardActivity target = this.target;
    // A second unbind reaches this check and throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBankCode = null;
    target.tvChooseBank = null;
    target.tvBankAddress = null;
    target.editMobile = null;
    target.editMsgCode = null;
    target.btnSendMsgCode = null;
    target.btnCommit = null;
    target.tvName = null;
    target.tvCardNo = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity once it is unbound.
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;
    sendMsgCodeView.setOnClickListener(null);
    sendMsgCodeView = null;
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;
    bankLinkView.setOnClickListener(null);
    bankLinkView = null;
    warnView.setOnClickListener(null);
    warnView = null;
  }
}
