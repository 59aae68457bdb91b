/*
 * Connects PersonAdvancedFragment's bound fields to views in its layout, and routes the next
 * button's clicks to goNext. The constructor looks up each required view by id under the source
 * view. unbind clears the fragment's fields and the click listener, and it can run only once per
 * binding.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PersonAdvancedFragment_ViewBinding implements Unbinder {
  private PersonAdvancedFragment target;

  private View buttonNextView;

  @UiThread
  public PersonAdvancedFragment_ViewBinding(final PersonAdvancedFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the description names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'goNext'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    // The debouncing listener drops rapid repeated clicks before they reach goNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    target.button_vip = Utils.findRequiredViewAsType(source, R.id.button_vip, "field 'button_vip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAdvancedFragment target = this.target;
    // A second unbind on the same binding throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonNext = null;
    target.button_vip = null;
    target.tvName = null;
    target.tvIdcard = null;

    // Removing the listener means the button no longer holds a reference back to the fragment.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
