/*
 * Fills the four text-view fields of AdvanceCertificationDetailActivity from its layout and clears
 * them again on unbind; since there are no click handlers, there are no listeners to remove.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AdvanceCertificationDetailActivity_ViewBinding implements Unbinder {
  private AdvanceCertificationDetailActivity target;

  @UiThread
  public AdvanceCertificationDetailActivity_ViewBinding(
      AdvanceCertificationDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceCertificationDetailActivity_ViewBinding(
      AdvanceCertificationDetailActivity target, View source) {
    this.target = target;

    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvStateId = Utils.findRequiredViewAsType(source, R.id.tv_state_id, "field 'tvStateId'", TextView.class);
    target.tvTimeId = Utils.findRequiredViewAsType(source, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceCertificationDetailActivity target = this.target;
    // A cleared binding throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameId = null;
    target.tvCardId = null;
    target.tvStateId = null;
    target.tvTimeId = null;
  }
}
