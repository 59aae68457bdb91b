/*
 * Binds ComplainActivity's view fields and its two click handlers, in the usual Butter Knife
 * manner. The constructor looks up each id under the source view, casts it to the field's type,
 * and hooks the type and reason rows to onClickComplainType and onClickComplainReason. unbind
 * reverses this: it nulls every field and removes both listeners. Calling unbind a second time
 * throws.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.WrappedGridView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  private View viewComplainType;

  private View viewComplainReason;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // With no source given, lookups search the window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    // Each lookup is required; the description string names the field in the error raised when the
    // view is missing or has the wrong type.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundedImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.edtComplainText = Utils.findRequiredViewAsType(source, R.id.edt_complain_text, "field 'edtComplainText'", EditText.class);
    target.gvPicVideo = Utils.findRequiredViewAsType(source, R.id.gv_pic_video, "field 'gvPicVideo'", WrappedGridView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt, "field 'tvCnt'", TextView.class);
    target.tvComplainType = Utils.findRequiredViewAsType(source, R.id.tv_complain_type, "field 'tvComplainType'", TextView.class);
    target.tvComplainReason = Utils.findRequiredViewAsType(source, R.id.tv_complain_reason, "field 'tvComplainReason'", TextView.class);
    target.vLineReason = Utils.findRequiredView(source, R.id.v_reason_line, "field 'vLineReason'");
    View view;
    // The row is kept in viewComplainType so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_complain_type, "field 'llComplainType' and method 'onClickComplainType'");
    target.llComplainType = Utils.castView(view, R.id.ll_complain_type, "field 'llComplainType'", LinearLayout.class);
    viewComplainType = view;
    // Butter Knife's debouncing listener drops clicks that come too close together, so a double
    // tap does not load types twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplainType();
      }
    });
    target.tvLabelReason = Utils.findRequiredViewAsType(source, R.id.tv_label_reason, "field 'tvLabelReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_complain_reason, "field 'llComplainReason' and method 'onClickComplainReason'");
    target.llComplainReason = Utils.castView(view, R.id.ll_complain_reason, "field 'llComplainReason'", LinearLayout.class);
    viewComplainReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplainReason();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // target doubles as a bound flag, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvSpec = null;
    target.tvOrderId = null;
    target.tvOrderAmount = null;
    target.edtComplainText = null;
    target.gvPicVideo = null;
    target.tvSubmit = null;
    target.tvCnt = null;
    target.tvComplainType = null;
    target.tvComplainReason = null;
    target.vLineReason = null;
    target.llComplainType = null;
    target.tvLabelReason = null;
    target.llComplainReason = null;

    // Listeners are removed so the rows no longer call into the released activity.
    viewComplainType.setOnClickListener(null);
    viewComplainType = null;
    viewComplainReason.setOnClickListener(null);
    viewComplainReason = null;
  }
}
