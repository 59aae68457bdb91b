/*
 * Wires SureChequesAccountActivity's annotated view fields and click handlers to the views of its
 * layout, and undoes that wiring on unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks each view up by id in the given source, casts it
 * to TextView, and installs debounced click listeners on the OK and back-to-modify views. The
 * activity calls unbind in onDestroy, which clears every field and both listeners.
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

public class SureChequesAccountActivity_ViewBinding implements Unbinder {
  private SureChequesAccountActivity target;

  /**
   * The OK and back views are kept here only so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewTvOk;

  private View viewTvBackModify;

  @UiThread
  public SureChequesAccountActivity_ViewBinding(SureChequesAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureChequesAccountActivity_ViewBinding(final SureChequesAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'tvBankAddress'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    // The OK view backs both a field and the onClickOk handler, so it is fetched untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickOk'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_modify, "field 'tvBackModify' and method 'onClickBack'");
    target.tvBackModify = Utils.castView(view, R.id.tv_back_modify, "field 'tvBackModify'", TextView.class);
    viewTvBackModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SureChequesAccountActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvCardId = null;
    target.tvCardType = null;
    target.tvBankAddress = null;
    target.tvAccountName = null;
    target.tvOk = null;
    target.tvBackModify = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvBackModify.setOnClickListener(null);
    viewTvBackModify = null;
  }
}
