/*
 * Looks up each view the activity needs inside a root view, stores it in the activity's
 * package-visible fields, and wires four clickable containers to the activity's single setOnClick
 * handler. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set when it runs. Each object binds one activity once. unbind then
 * clears every field and listener it set, and it may run only once because a second call throws.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class ObtainPriceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ObtainPriceDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the rl_info view. The three View
   * fields below play the same role for their views.
   */
  private View viewRlInfo;

  private View viewDetailsRlName;

  private View viewLyLeft;

  private View viewLyRight;

  @UiThread
  public ObtainPriceDetailsActivity_ViewBinding(ObtainPriceDetailsActivity target) {
    // Uses the decor view as the search root, so this must run after the content view is set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObtainPriceDetailsActivity_ViewBinding(final ObtainPriceDetailsActivity target,
                                                View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the id
    // is absent from source or the view is not of the requested class. A layout missing any of
    // these ids therefore fails at bind time rather than later.
    target.imgIconId = Utils.findRequiredViewAsType(source, R.id.img_icon_id, "field 'imgIconId'", CircleImageView.class);
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.imgCertCompany = Utils.findRequiredViewAsType(source, R.id.cert_company, "field 'imgCertCompany'", ImageView.class);
    target.imgCertPerson = Utils.findRequiredViewAsType(source, R.id.img_cert_person, "field 'imgCertPerson'", ImageView.class);
    // These two lookups have no cast, so the fields only need a View type.
    target.imgCertArea = Utils.findRequiredView(source, R.id.cert_area, "field 'imgCertArea'");
    target.imgBuyerProtection = Utils.findRequiredView(source, R.id.buyer_protection, "field 'imgBuyerProtection'");
    target.tvNamePerson = Utils.findRequiredViewAsType(source, R.id.tv_name_person, "field 'tvNamePerson'", TextView.class);
    target.obtain_address = Utils.findRequiredViewAsType(source, R.id.obtain_address, "field 'obtain_address'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Clickable views are found first as a plain View and then cast for the field. They are held
    // in a local so the same object can receive the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'setOnClick'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    viewRlInfo = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // rapid double tap calls setOnClick once. The clicked view is passed through so the handler
    // can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.obtain_time = Utils.findRequiredViewAsType(source, R.id.obtain_time, "field 'obtain_time'", TextView.class);
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.imageIc = Utils.findRequiredViewAsType(source, R.id.image_ic, "field 'imageIc'", RoundedImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.cateTv = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'cateTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.obtain_dese = Utils.findRequiredViewAsType(source, R.id.obtain_dese, "field 'obtain_dese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details_rl_name, "field 'detailsRlName' and method 'setOnClick'");
    target.detailsRlName = Utils.castView(view, R.id.details_rl_name, "field 'detailsRlName'", RelativeLayout.class);
    viewDetailsRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.supply_stauts = Utils.findRequiredViewAsType(source, R.id.supply_stauts, "field 'supply_stauts'", TextView.class);
    target.info_right_iv = Utils.findRequiredView(source, R.id.info_right_iv, "field 'info_right_iv'");
    view = Utils.findRequiredView(source, R.id.ly_left, "field 'lyLeft' and method 'setOnClick'");
    target.lyLeft = Utils.castView(view, R.id.ly_left, "field 'lyLeft'", LinearLayout.class);
    viewLyLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_right, "field 'rightLy' and method 'setOnClick'");
    target.rightLy = Utils.castView(view, R.id.ly_right, "field 'rightLy'", LinearLayout.class);
    viewLyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.ll_bc = Utils.findRequiredViewAsType(source, R.id.ll_bc, "field 'll_bc'", LinearLayout.class);
    target.ll_bc_line = Utils.findRequiredView(source, R.id.ll_bc_line, "field 'll_bc_line'");
    target.ratingIv = Utils.findRequiredViewAsType(source, R.id.user_rating, "field 'ratingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObtainPriceDetailsActivity target = this.target;
    // target is cleared before anything else, so a second call always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means code running after unbind sees null instead of views
    // from a torn-down layout.
    target.imgIconId = null;
    target.tvNameId = null;
    target.imgCertCompany = null;
    target.imgCertPerson = null;
    target.imgCertArea = null;
    target.imgBuyerProtection = null;
    target.tvNamePerson = null;
    target.obtain_address = null;
    target.llTop = null;
    target.rlInfo = null;
    target.obtain_time = null;
    target.llCart = null;
    target.imageIc = null;
    target.titleTv = null;
    target.cateTv = null;
    target.price = null;
    target.priceUnit = null;
    target.obtain_dese = null;
    target.detailsRlName = null;
    target.leftTv = null;
    target.supply_stauts = null;
    target.info_right_iv = null;
    target.lyLeft = null;
    target.rightTv = null;
    target.rightLy = null;
    target.ll_bc = null;
    target.ll_bc_line = null;
    target.ratingIv = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // final target parameter. The stored View fields are nulled afterward so this object keeps no
    // views either.
    viewRlInfo.setOnClickListener(null);
    viewRlInfo = null;
    viewDetailsRlName.setOnClickListener(null);
    viewDetailsRlName = null;
    viewLyLeft.setOnClickListener(null);
    viewLyLeft = null;
    viewLyRight.setOnClickListener(null);
    viewLyRight = null;
  }
}
