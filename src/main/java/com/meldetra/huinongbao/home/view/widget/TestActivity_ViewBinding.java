/*
 * Connects TestActivity to its layout: it finds button2 in the given root view, assigns it to the
 * activity's field, and routes its clicks through a debouncing listener to onViewClicked. unbind
 * undoes all of this and may be called only once.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131296706;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button2 = null;

    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
