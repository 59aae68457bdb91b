// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Butter Knife binding for MyPurchaseDetailActivity. It only assigns views to fields and sets no
 * listeners, so unbind only has to null those fields.
 */
public class MyPurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards, which marks the binding as cleared.
   */
  private MyPurchaseDetailActivity target;

  @UiThread
  public MyPurchaseDetailActivity_ViewBinding(MyPurchaseDetailActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurchaseDetailActivity_ViewBinding(MyPurchaseDetailActivity target, View source) {
    // The target is stored before any lookup. If a lookup below throws, the binding is left half
    // made, and no fields after the failing one are assigned.
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException when the id is missing or the view
    // is not of the given class. The quoted field name appears in that message.
    target.mTextGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mTextGoodsName'", TextView.class);
    target.mTextGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.goods_specification, "field 'mTextGoodsSpecification'", TextView.class);
    target.mTextGoodsAddress = Utils.findRequiredViewAsType(source, R.id.purchase_address, "field 'mTextGoodsAddress'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTextAddress'", TextView.class);
    // The field name and the layout id are both mRecyclerView, so renaming either one needs the
    // other changed to match.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayBtnC = Utils.findRequiredViewAsType(source, R.id.lay_btn_c, "field 'mLayBtnC'", LinearLayout.class);
    target.linear_recommend = Utils.findRequiredViewAsType(source, R.id.linear_recommend, "field 'linear_recommend'", LinearLayout.class);
    target.flcontent = Utils.findRequiredViewAsType(source, R.id.fl_content_t, "field 'flcontent'", FrameLayout.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", LinearLayout.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'left_tv'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.purchase_status = Utils.findRequiredViewAsType(source, R.id.purchase_status, "field 'purchase_status'", TextView.class);
    // ll_reject_reason is bound as a plain View with no type check.
    target.ll_reject_reason = Utils.findRequiredView(source, R.id.ll_reject_reason, "field 'll_reject_reason'");
    target.tv_reject_reason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tv_reject_reason'", TextView.class);
    target.lay_browse_num = Utils.findRequiredViewAsType(source, R.id.lay_browse_num, "field 'lay_browse_num'", LinearLayout.class);
    target.lay_publish_time = Utils.findRequiredViewAsType(source, R.id.lay_publish_time, "field 'lay_publish_time'", LinearLayout.class);
    target.tvBrowseId = Utils.findRequiredViewAsType(source, R.id.tv_browse_id, "field 'tvBrowseId'", TextView.class);
    target.tv_purchase_type = Utils.findRequiredViewAsType(source, R.id.tv_purchase_type, "field 'tv_purchase_type'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvNumId = Utils.findRequiredViewAsType(source, R.id.tv_num_id, "field 'tvNumId'", TextView.class);
    target.ll_purchase_address = Utils.findRequiredViewAsType(source, R.id.ll_purchase_address, "field 'll_purchase_address'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    // descTv comes from the id add_content, so the field name and the id differ here.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'descTv'", TextView.class);
    // lineSpecification is also bound untyped, like ll_reject_reason.
    target.lineSpecification = Utils.findRequiredView(source, R.id.line_specification, "field 'lineSpecification'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchaseDetailActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added above needs a
    // matching line here.
    target.mTextGoodsName = null;
    target.mTextGoodsSpecification = null;
    target.mTextGoodsAddress = null;
    target.mTextAddress = null;
    target.mRecyclerView = null;
    target.mLayBtnC = null;
    target.linear_recommend = null;
    target.flcontent = null;
    target.btn_left = null;
    target.left_tv = null;
    target.btn_right = null;
    target.right_tv = null;
    target.purchase_status = null;
    target.ll_reject_reason = null;
    target.tv_reject_reason = null;
    target.lay_browse_num = null;
    target.lay_publish_time = null;
    target.tvBrowseId = null;
    target.tv_purchase_type = null;
    target.tvPublishTime = null;
    target.tvNumId = null;
    target.ll_purchase_address = null;
    target.tvDistance = null;
    target.item_title = null;
    target.descTv = null;
    target.lineSpecification = null;
  }
}
