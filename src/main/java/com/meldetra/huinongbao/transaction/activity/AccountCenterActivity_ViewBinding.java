/*
 * Binds the account center screen's views into fields of an AccountCenterActivity and sends clicks
 * on seven of those views to its single onViewClicked handler. The two-argument constructor looks
 * up each view by id under a root view, casts it to the field's type and stores it on the target.
 * For each clickable view it also keeps its own reference, so unbind can detach the listener
 * later. unbind may run only once per binding: it drops the target reference first, nulls every
 * bound field, then removes all seven click listeners.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AccountCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set by the constructor and nulled by unbind, so a null
   * here means the bindings were already cleared.
   */
  private AccountCenterActivity target;

  /**
   * Each clickable view is held here as well as on the target, so unbind can still reach it to
   * remove the listener after the target's fields are nulled.
   */
  private View viewLayUnSettlementCash;

  private View viewLayFreezingCash;

  private View viewLayBills;

  private View viewLayPayPwd;

  private View viewLayReceiveAccount;

  private View viewLayIncome;

  private View viewBtnCashWithdrawal;

  @UiThread
  public AccountCenterActivity_ViewBinding(AccountCenterActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCenterActivity_ViewBinding(final AccountCenterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is absent from the layout or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvBalance'", TextView.class);
    target.tvUnSettlementCash = Utils.findRequiredViewAsType(source, R.id.tv_un_settlement_cash, "field 'tvUnSettlementCash'", TextView.class);
    // The lookup and the cast are split because the same view must also get a click listener; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.lay_un_settlement_cash, "field 'layUnSettlementCash' and method 'onViewClicked'");
    target.layUnSettlementCash = Utils.castView(view, R.id.lay_un_settlement_cash, "field 'layUnSettlementCash'", RelativeLayout.class);
    viewLayUnSettlementCash = view;
    // The debouncing listener forwards the clicked view, so onViewClicked can tell the seven
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFreezingCash = Utils.findRequiredViewAsType(source, R.id.tv_freezing_cash, "field 'tvFreezingCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_freezing_cash, "field 'layFreezingCash' and method 'onViewClicked'");
    target.layFreezingCash = Utils.castView(view, R.id.lay_freezing_cash, "field 'layFreezingCash'", RelativeLayout.class);
    viewLayFreezingCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bills, "field 'layBills' and method 'onViewClicked'");
    target.layBills = Utils.castView(view, R.id.lay_bills, "field 'layBills'", RelativeLayout.class);
    viewLayBills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgPayPwd = Utils.findRequiredViewAsType(source, R.id.img_pay_pwd, "field 'imgPayPwd'", ImageView.class);
    target.tvPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tvPayPwd'", TextView.class);
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    target.imgRightPayPwd = Utils.findRequiredViewAsType(source, R.id.img_right_pay_pwd, "field 'imgRightPayPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pay_pwd, "field 'layPayPwd' and method 'onViewClicked'");
    target.layPayPwd = Utils.castView(view, R.id.lay_pay_pwd, "field 'layPayPwd'", RelativeLayout.class);
    viewLayPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgReceiveAccount = Utils.findRequiredViewAsType(source, R.id.img_receive_account, "field 'imgReceiveAccount'", ImageView.class);
    target.tvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
    target.tvReceiveAccountTips = Utils.findRequiredViewAsType(source, R.id.tv_receive_account_tips, "field 'tvReceiveAccountTips'", TextView.class);
    target.imgRightReceiveAccount = Utils.findRequiredViewAsType(source, R.id.img_right_receive_account, "field 'imgRightReceiveAccount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_receive_account, "field 'layReceiveAccount' and method 'onViewClicked'");
    target.layReceiveAccount = Utils.castView(view, R.id.lay_receive_account, "field 'layReceiveAccount'", RelativeLayout.class);
    viewLayReceiveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top_bg, "field 'layTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_income, "field 'layIncome' and method 'onViewClicked'");
    target.layIncome = Utils.castView(view, R.id.lay_income, "field 'layIncome'", RelativeLayout.class);
    viewLayIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This button has a click binding but no field on the activity, so viewBtnCashWithdrawal is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_cash_withdrawal, "method 'onViewClicked'");
    viewBtnCashWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCenterActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a failure partway through still leaves the binding
    // marked as cleared.
    this.target = null;

    target.tvBalance = null;
    target.tvUnSettlementCash = null;
    target.layUnSettlementCash = null;
    target.tvFreezingCash = null;
    target.layFreezingCash = null;
    target.layBills = null;
    target.imgPayPwd = null;
    target.tvPayPwd = null;
    target.tvSetPwd = null;
    target.imgRightPayPwd = null;
    target.layPayPwd = null;
    target.imgReceiveAccount = null;
    target.tvReceiveAccount = null;
    target.tvReceiveAccountTips = null;
    target.imgRightReceiveAccount = null;
    target.layReceiveAccount = null;
    target.layTop = null;
    target.layIncome = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewLayUnSettlementCash.setOnClickListener(null);
    viewLayUnSettlementCash = null;
    viewLayFreezingCash.setOnClickListener(null);
    viewLayFreezingCash = null;
    viewLayBills.setOnClickListener(null);
    viewLayBills = null;
    viewLayPayPwd.setOnClickListener(null);
    viewLayPayPwd = null;
    viewLayReceiveAccount.setOnClickListener(null);
    viewLayReceiveAccount = null;
    viewLayIncome.setOnClickListener(null);
    viewLayIncome = null;
    viewBtnCashWithdrawal.setOnClickListener(null);
    viewBtnCashWithdrawal = null;
  }
}
