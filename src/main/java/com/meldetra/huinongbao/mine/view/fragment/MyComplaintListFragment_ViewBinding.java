/*
 * Connects the fragment's bound fields to views in its layout and routes clicks on the four radio
 * buttons to its onViewClicked, then undoes all of that in unbind. The constructor looks up each
 * id in the given source view, casts it and stores it on the target. The four radios are also kept
 * here so their listeners can be cleared later. unbind can run once per binding: it nulls the
 * target's fields and the listeners, and a second call throws.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MyComplaintListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyComplaintListFragment target;

  private View radioAllView;

  private View radioIngView;

  private View radioEndView;

  private View radioCancelView;

  @UiThread
  public MyComplaintListFragment_ViewBinding(final MyComplaintListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a layout lacking any of
    // these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radioAll' and method 'onViewClicked'");
    target.radioAll = Utils.castView(view, R.id.radio1, "field 'radioAll'", RadioButton.class);
    radioAllView = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops repeated clicks arriving
    // in quick succession, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radioComplaintIng' and method 'onViewClicked'");
    target.radioComplaintIng = Utils.castView(view, R.id.radio2, "field 'radioComplaintIng'", RadioButton.class);
    radioIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radioComplaintEnd' and method 'onViewClicked'");
    target.radioComplaintEnd = Utils.castView(view, R.id.radio3, "field 'radioComplaintEnd'", RadioButton.class);
    radioEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "field 'radioComplaintCancel' and method 'onViewClicked'");
    target.radioComplaintCancel = Utils.castView(view, R.id.radio4, "field 'radioComplaintCancel'", RadioButton.class);
    radioCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note views get no listener, so they are not kept in fields for unbind.
    target.noteAll = Utils.findRequiredViewAsType(source, R.id.note0, "field 'noteAll'", TextView.class);
    target.noteComplaintIng = Utils.findRequiredViewAsType(source, R.id.note1, "field 'noteComplaintIng'", TextView.class);
    target.noteComplaintEnd = Utils.findRequiredViewAsType(source, R.id.note2, "field 'noteComplaintEnd'", TextView.class);
    target.noteComplaintCancel = Utils.findRequiredViewAsType(source, R.id.note3, "field 'noteComplaintCancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyComplaintListFragment target = this.target;
    // Clearing target first means a second unbind fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioAll = null;
    target.radioComplaintIng = null;
    target.radioComplaintEnd = null;
    target.radioComplaintCancel = null;
    target.noteAll = null;
    target.noteComplaintIng = null;
    target.noteComplaintEnd = null;
    target.noteComplaintCancel = null;

    // Detaching the listeners drops the references the views hold to the target fragment.
    radioAllView.setOnClickListener(null);
    radioAllView = null;
    radioIngView.setOnClickListener(null);
    radioIngView = null;
    radioEndView.setOnClickListener(null);
    radioEndView = null;
    radioCancelView.setOnClickListener(null);
    radioCancelView = null;
  }
}
