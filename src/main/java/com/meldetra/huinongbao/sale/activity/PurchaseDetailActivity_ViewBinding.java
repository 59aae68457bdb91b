/*
 * Fills the many view fields of PurchaseDetailActivity from its layout and clears them again in
 * unbind. Unlike a binding that handles clicks, it attaches no listeners and keeps no views of its
 * own. The constructor walks the layout once, looking up each ID, checking its type and assigning
 * the result straight to the activity field. Any ID that is absent from the layout aborts binding
 * with an exception. unbind nulls the same fields in the same order and may be called only once,
 * since the cleared target is how a repeat call is detected.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The only state held here; unbind sets it to null, which both releases the activity and marks
   * the binding as used.
   */
  private PurchaseDetailActivity target;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // Searches from the window's decor view, so the activity's content has to be set already or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
    this.target = target;

    // Field names and layout IDs often differ, as with lay_user_info for mLayPublisherInfo and
    // icon for mImgHeader. Renaming either side means changing both the ID here and the quoted
    // field name that appears in error messages.
    target.mLayPublisherInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_info, "field 'mLayPublisherInfo'", ConstraintLayout.class);
    // castView accepts only a CircleImageView or a subclass, so if the layout declared a plain
    // ImageView under this ID, binding would throw.
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImgHeader'", CircleImageView.class);
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.title_user_name, "field 'mTextUserName'", TextView.class);
    target.mTextGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mTextGoodsName'", TextView.class);
    target.mTextGoodsAddress = Utils.findRequiredViewAsType(source, R.id.purchase_address, "field 'mTextGoodsAddress'", TextView.class);
    target.mLayBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'mLayBtn'", LinearLayout.class);
    target.mLayBtnC = Utils.findRequiredViewAsType(source, R.id.lay_btn_c, "field 'mLayBtnC'", LinearLayout.class);
    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'left_tv'", TextView.class);
    target.right_image = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'right_image'", ImageView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.imgCertCompany = Utils.findRequiredViewAsType(source, R.id.img_cert_company, "field 'imgCertCompany'", ImageView.class);
    target.imgCertPersonIv = Utils.findRequiredViewAsType(source, R.id.img_cert_iv, "field 'imgCertPersonIv'", ImageView.class);
    target.imgCertArea = Utils.findRequiredViewAsType(source, R.id.img_cert_area, "field 'imgCertArea'", ImageView.class);
    target.imgBuyerProtection = Utils.findRequiredViewAsType(source, R.id.img_buyer_protection, "field 'imgBuyerProtection'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvJoinHnDay = Utils.findRequiredViewAsType(source, R.id.tv_join_hn_day, "field 'tvJoinHnDay'", TextView.class);
    target.mBtnTel = Utils.findRequiredViewAsType(source, R.id.btn_tel, "field 'mBtnTel'", LinearLayout.class);
    target.mBtnOnlineMsg = Utils.findRequiredViewAsType(source, R.id.btn_online_msg, "field 'mBtnOnlineMsg'", LinearLayout.class);
    target.ll_purchase_address = Utils.findRequiredViewAsType(source, R.id.ll_purchase_address, "field 'll_purchase_address'", LinearLayout.class);
    target.ll_purchase_name = Utils.findRequiredViewAsType(source, R.id.ll_purchase_name, "field 'll_purchase_name'", LinearLayout.class);
    // btn_left and btn_right have to be HnUIRoundLinearLayout instances in the layout, while the
    // mLayBtn and mLayBtnC containers above only need to be LinearLayouts.
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", HnUIRoundLinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", HnUIRoundLinearLayout.class);
    // Bound with findRequiredView and no type, so the field gets a plain View and no cast check is
    // made; only the view's presence is enforced.
    target.sendPriceDetails = Utils.findRequiredView( source, R.id.send_price_details, "field 'sendPriceDetails'");
    target.tvQuoteBtnStr = Utils.findRequiredViewAsType(source, R.id.tv_quote_btn, "field 'tvQuoteBtnStr'", TextView.class);
    target.mTextGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.goods_specification, "field 'mTextGoodsSpecification'", TextView.class);
    target.llSpecification = Utils.findRequiredViewAsType(source, R.id.ll_specification_id, "field 'llSpecification'", LinearLayout.class);
    target.ll_purchase_num = Utils.findRequiredViewAsType(source, R.id.ll_purchase_num, "field 'll_purchase_num'", LinearLayout.class);
    target.ll_purchase_id = Utils.findRequiredViewAsType(source, R.id.ll_purchase_id, "field 'll_purchase_id'", LinearLayout.class);
    target.tvNumId = Utils.findRequiredViewAsType(source, R.id.tv_num_id, "field 'tvNumId'", TextView.class);
    target.purchase_id = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'purchase_id'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTextAddress'", TextView.class);
    target.linear_recommend = Utils.findRequiredViewAsType(source, R.id.linear_recommend, "field 'linear_recommend'", LinearLayout.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is set here, and a
    // RecyclerView without an adapter shows no items.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.flcontent = Utils.findRequiredViewAsType(source, R.id.fl_content_t, "field 'flcontent'", FrameLayout.class);
    target.purchase_status = Utils.findRequiredViewAsType(source, R.id.purchase_status, "field 'purchase_status'", TextView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.tv_price_c = Utils.findRequiredViewAsType(source, R.id.tv_price_c, "field 'tv_price_c'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.purchaseAddress = Utils.findRequiredViewAsType(source, R.id.tv_purchase_address, "field 'purchaseAddress'", TextView.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tvUserTitle, "field 'tvUserTitle'", TextView.class);
    // add_content feeds descTv, another place where the ID and the field name do not match.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'descTv'", TextView.class);
    target.imageIc = Utils.findRequiredViewAsType(source, R.id.image_ic, "field 'imageIc'", ImageView.class);
    target.supply_stauts = Utils.findRequiredViewAsType(source, R.id.supply_stauts, "field 'supply_stauts'", TextView.class);
    target.supply_name = Utils.findRequiredViewAsType(source, R.id.supply_name, "field 'supply_name'", TextView.class);
    target.supplyCate = Utils.findRequiredViewAsType(source, R.id.supply_cate, "field 'supplyCate'", TextView.class);
    // Typed ConstraintLayout, so the view under details_rl_name has to be a ConstraintLayout or a
    // subclass of it.
    target.detailsRlName = Utils.findRequiredViewAsType(source, R.id.details_rl_name, "field 'detailsRlName'", ConstraintLayout.class);
    target.obtain_time = Utils.findRequiredViewAsType(source, R.id.obtain_time, "field 'obtain_time'", TextView.class);
    // Untyped like sendPriceDetails; this lookup and the last two accept any View subclass because
    // no cast check is made.
    target.purchase_detail_item = Utils.findRequiredView( source, R.id.purchase_detail_item, "field 'purchase_detail_item'");
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.show_all = Utils.findRequiredViewAsType(source, R.id.show_all, "field 'show_all'", TextView.class);
    target.no_vip_tips = Utils.findRequiredViewAsType(source, R.id.no_vip_tips, "field 'no_vip_tips'", TextView.class);
    target.purchase_teacher = Utils.findRequiredView( source, R.id.purchase_teacher, "field 'purchase_teacher'");
    // Last lookup; the constructor sets no listeners, so any click handling for these views comes
    // from the activity itself.
    target.is_vip_no_data = Utils.findRequiredView( source, R.id.is_vip_no_data, "field 'is_vip_no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null every field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here in the same order, so the activity no
    // longer references its views. Adding a binding above needs a matching line here.
    target.mLayPublisherInfo = null;
    target.mImgHeader = null;
    target.mTextUserName = null;
    target.mTextGoodsName = null;
    target.mTextGoodsAddress = null;
    target.mLayBtn = null;
    target.mLayBtnC = null;
    target.left_image = null;
    target.left_tv = null;
    target.right_image = null;
    target.right_tv = null;
    target.imgCertCompany = null;
    target.imgCertPersonIv = null;
    target.imgCertArea = null;
    target.imgBuyerProtection = null;
    target.tvIdentity = null;
    target.tvJoinHnDay = null;
    target.mBtnTel = null;
    target.mBtnOnlineMsg = null;
    target.ll_purchase_address = null;
    target.ll_purchase_name = null;
    target.btn_left = null;
    target.btn_right = null;
    target.sendPriceDetails = null;
    target.tvQuoteBtnStr = null;
    target.mTextGoodsSpecification = null;
    target.llSpecification = null;
    target.ll_purchase_num = null;
    target.ll_purchase_id = null;
    target.tvNumId = null;
    target.purchase_id = null;
    target.tvDistance = null;
    target.mTextAddress = null;
    target.linear_recommend = null;
    target.mRecyclerView = null;
    target.flcontent = null;
    target.purchase_status = null;
    target.item_title = null;
    target.tv_price_c = null;
    target.tv_price_unit = null;
    target.purchaseAddress = null;
    target.tvUserTitle = null;
    target.descTv = null;
    target.imageIc = null;
    target.supply_stauts = null;
    target.supply_name = null;
    target.supplyCate = null;
    target.detailsRlName = null;
    target.obtain_time = null;
    target.purchase_detail_item = null;
    target.tv_userName = null;
    target.tv_price = null;
    target.tv_time = null;
    target.show_all = null;
    target.no_vip_tips = null;
    target.purchase_teacher = null;
    // Listeners that the activity set on these views stay in place, since this method only clears
    // fields.
    target.is_vip_no_data = null;
  }
}
