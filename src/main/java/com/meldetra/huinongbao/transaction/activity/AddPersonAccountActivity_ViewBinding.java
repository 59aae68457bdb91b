/*
 * Binds AddPersonAccountActivity's fields to views found under a root view and routes clicks on
 * three views to its submit, account and card methods. Constructing it performs the binding, and
 * unbind reverses it once.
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

public class AddPersonAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind call sees null and throws.
   */
  private AddPersonAccountActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners; ll_account and ll_card have no
   * field in the activity, so these are their only references here.
   */
  private View submitView;
  private View accountView;
  private View cardView;

  @UiThread
  public AddPersonAccountActivity_ViewBinding(AddPersonAccountActivity activity) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonAccountActivity target = this.target;
    if (target == null) {
      // Guards against unbinding twice, which would otherwise hit the already-nulled view
      // references below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtBankAccount = null;
    target.edtCardId = null;
    target.tvSubmit = null;

    // Removing each listener drops the views' reference to the activity held by the anonymous
    // listeners.
    submitView.setOnClickListener(null);
    submitView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    cardView.setOnClickListener(null);
    cardView = null;
  }

  @UiThread
  public AddPersonAccountActivity_ViewBinding(final AddPersonAccountActivity target,
      android.view.View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.edtBankAccount = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'edtBankAccount'", EditText.class);
    target.edtCardId = Utils.findRequiredViewAsType(source, R.id.edt_card_id, "field 'edtCardId'", EditText.class);
    View view;
    // The submit view is both the tvSubmit field and a click source, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener filters rapid repeated clicks, which helps keep a double tap from
    // starting two card lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'account'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'card'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.card();
      }
    });
  }
}
