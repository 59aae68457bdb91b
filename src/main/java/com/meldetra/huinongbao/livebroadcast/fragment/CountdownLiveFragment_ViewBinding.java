/*
 * Finds the required number TextView in the fragment's view and stores it in tvNumber. unbind
 * clears that field and throws if it is called a second time.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CountdownLiveFragment_ViewBinding implements Unbinder {
  private CountdownLiveFragment target;

  @UiThread
  public CountdownLiveFragment_ViewBinding(CountdownLiveFragment target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field first makes any later unbind call fail
    // immediately.
    CountdownLiveFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNumber = null;
  }
}
