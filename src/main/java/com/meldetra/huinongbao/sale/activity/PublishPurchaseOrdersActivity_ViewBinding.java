/*
 * Connects a PublishPurchaseOrdersActivity to its layout. The constructor looks up each required
 * view by resource id under a root view, casts it to the declared widget type and writes it into
 * the Activity's field. For ten of those views it also installs a debouncing click listener that
 * hands the tapped view to the Activity's setOnProductClick. Those ten views are also kept in this
 * object's own fields so that unbind can later remove their listeners. unbind clears every
 * Activity field and every listener set here, and it can succeed only once.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.dalvetro.widget.misc.HnMarkColorEditText;

/**
 * PublishPurchaseOrdersActivity的视图绑定辅助类
 */
public class PublishPurchaseOrdersActivity_ViewBinding implements Unbinder {
  /**
   * 目标Activity，即当前绑定的发布求购订单界面
   */
  private PublishPurchaseOrdersActivity target;

  /**
   * 设置了点击监听的产品名称视图
   */
  private View productNameView;

  /**
   * 设置了点击监听的预期地址视图
   */
  private View expectedAddressView;

  /**
   * 设置了点击监听的发布采购视图
   */
  private View publishPurchaseView;

  /**
   * 设置了点击监听的电话发布视图
   */
  private View publishByPhoneView;

  /**
   * 设置了点击监听的验证码按钮
   */
  private View validateCodeView;

  /**
   * 设置了点击监听的采购规格视图
   */
  private View specificationView;

  /**
   * 设置了点击监听的位置信息视图
   */
  private View locationView;

  /**
   * 设置了点击监听的数量视图
   */
  private View qtyView;

  /**
   * 设置了点击监听的协议勾选视图
   */
  private View protocolCheckView;

  /**
   * 设置了点击监听的协议链接视图
   */
  private View protocolView;

  /**
   * 构造方法，使用Activity的DecorView作为根View
   *
   * @param target Activity
   */
  @UiThread
  public PublishPurchaseOrdersActivity_ViewBinding(PublishPurchaseOrdersActivity target) {
    // The window's decor view is the top of the Activity's view tree, so any id in the content
    // layout can be found under it; this only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * 构造方法，传入Activity和根View
   *
   * @param target Activity
   * @param view View
   */
  @UiThread
  public PublishPurchaseOrdersActivity_ViewBinding(PublishPurchaseOrdersActivity target, View view) {
    // Stored so that unbind can tell whether the bindings are still live and which Activity's
    // fields to clear.
    this.target = target;

    // One local is reused for every lookup that also needs a listener, because the raw View must
    // be kept in a field as well as cast into the Activity.
    View clickView;
    // 查找id为ll_product_name的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.ll_product_name, "field 'll_product_name' and method 'setOnProductClick'");
    // castView fails with an exception naming the field if the view with this id is not a
    // LinearLayout, so a layout change that swaps the widget type shows up as soon as the screen
    // opens.
    target.ll_product_name = Utils.castView(clickView, R.id.ll_product_name, "field 'll_product_name'", LinearLayout.class);
    // The uncast view is kept so that unbind can clear its listener without going through the
    // Activity's field, which unbind nulls first.
    productNameView = clickView;
    // Each debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // fast double tap reaches the Activity once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views send their taps to this one handler with the tapped view, so the
        // Activity must branch on the view to tell them apart.
        target.setOnProductClick(v);
      }
    });
    // 查找id为ll_expected_addres的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.ll_expected_addres, "field 'll_expected_addres' and method 'setOnProductClick'");
    // The expected-address row is wired to the same product-click handler as every other clickable
    // view, not to a handler of its own.
    target.ll_expected_addres = Utils.castView(clickView, R.id.ll_expected_addres, "field 'll_expected_addres'", LinearLayout.class);
    expectedAddressView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为btn_pubilsh_purchase的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.btn_pubilsh_purchase, "field 'publishPurchase' and method 'setOnProductClick'");
    // The publish button is bound as a TextView, so the layout may use a TextView or any subclass
    // of it for this id.
    target.publishPurchase = Utils.castView(clickView, R.id.btn_pubilsh_purchase, "field 'publishPurchase'", TextView.class);
    publishPurchaseView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为tv_publish_byphone的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.tv_publish_byphone, "field 'publishByPhone' and method 'setOnProductClick'");
    // This view is both stored in the Activity and listened to, just like the publish button
    // above.
    target.publishByPhone = Utils.castView(clickView, R.id.tv_publish_byphone, "field 'publishByPhone'", TextView.class);
    publishByPhoneView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为tv_purchase_productname的视图
    target.productName = Utils.findRequiredViewAsType(view, R.id.tv_purchase_productname, "field 'productName'", TextView.class);
    // 查找id为et_demand_quantity的视图
    target.demandQuantity = Utils.findRequiredViewAsType(view, R.id.et_demand_quantity, "field 'demandQuantity'", TextView.class);
    // 查找id为tv_expected_addres的视图
    target.expectedAddres = Utils.findRequiredViewAsType(view, R.id.tv_expected_addres, "field 'expectedAddres'", TextView.class);
    // 查找id为et_purchase_buyer_mobile的视图
    target.buyerPhone = Utils.findRequiredViewAsType(view, R.id.et_purchase_buyer_mobile, "field 'buyerPhone'", EditText.class);
    // 查找id为btn_validate的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.btn_validate, "field 'validateCodeBtn' and method 'setOnProductClick'");
    // The verification-code button must be a Button or a subclass, or the cast fails at bind time.
    target.validateCodeBtn = Utils.castView(clickView, R.id.btn_validate, "field 'validateCodeBtn'", Button.class);
    validateCodeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为line的视图
    target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    // 查找id为ll_validate_area的视图
    target.ll_validate_area = Utils.findRequiredViewAsType(view, R.id.ll_validate_area, "field 'll_validate_area'", RelativeLayout.class);
    // 查找id为val的视图
    target.validateCode = Utils.findRequiredViewAsType(view, R.id.val, "field 'validateCode'", EditText.class);
    // 查找id为tv_purchase_specification的视图
    target.tv_purchase_specification = Utils.findRequiredViewAsType(view, R.id.tv_purchase_specification, "field 'tv_purchase_specification'", TextView.class);
    // 查找id为scroll_view_id的视图
    target.scroll_view_id = Utils.findRequiredViewAsType(view, R.id.scroll_view_id, "field 'scroll_view_id'", MyScrollView.class);
    // 查找id为tv_location的视图
    target.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // 查找id为ll_purchase_specification的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.ll_purchase_specification, "field 'll_purchase_specification' and method 'setOnProductClick'");
    // The specification row gets a listener, while its text view tv_purchase_specification above
    // is only stored without one.
    target.ll_purchase_specification = Utils.castView(clickView, R.id.ll_purchase_specification, "field 'll_purchase_specification'", LinearLayout.class);
    specificationView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为ll_location的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.ll_location, "field 'll_location' and method 'setOnProductClick'");
    // The location row gets a listener, while its text view tvLocation above is only stored
    // without one.
    target.ll_location = Utils.castView(clickView, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    locationView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为ll_qty_id的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.ll_qty_id, "field 'll_qty_id' and method 'setOnProductClick'");
    // The quantity row takes the taps, while demandQuantity inside it is only stored as a
    // TextView.
    target.ll_qty_id = Utils.castView(clickView, R.id.ll_qty_id, "field 'll_qty_id'", LinearLayout.class);
    qtyView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为recycler_id的视图
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_id, "field 'recyclerView'", RecyclerView.class);
    // 查找id为ll_tel的视图
    target.ll_tel = Utils.findRequiredViewAsType(view, R.id.ll_tel, "field 'll_tel'", RelativeLayout.class);
    // 查找id为spec_desc的视图
    target.spec_desc = Utils.findRequiredView(view, R.id.spec_desc, "field 'spec_desc'");
    // 查找id为ctv_set_protocol的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.ctv_set_protocol, "field 'ctv_set_protocol' and method 'setOnProductClick'");
    // Bound as a CheckedTextView, so the Activity can read and toggle its checked state when it
    // handles the tap.
    target.ctv_set_protocol = Utils.castView(clickView, R.id.ctv_set_protocol, "field 'ctv_set_protocol'", CheckedTextView.class);
    protocolCheckView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为tv_publish_protocol的视图，并为其设置点击监听器
    clickView = Utils.findRequiredView(view, R.id.tv_publish_protocol, "field 'tv_protocol' and method 'setOnProductClick'");
    // The field name tv_protocol differs from the layout id tv_publish_protocol; the field name
    // appears in the error message if the lookup fails.
    target.tv_protocol = Utils.castView(clickView, R.id.tv_publish_protocol, "field 'tv_protocol'", TextView.class);
    protocolView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnProductClick(v);
      }
    });
    // 查找id为bottom_protocol的视图
    target.bottom_protocol = Utils.findRequiredView(view, R.id.bottom_protocol, "field 'bottom_protocol'");
    // 查找id为image_cate_right的视图
    target.image_cate_right = Utils.findRequiredViewAsType(view, R.id.image_cate_right, "field 'image_cate_right'", ImageView.class);
    // 查找id为tv_spec_star的视图
    target.tvSpecStar = Utils.findRequiredViewAsType(view, R.id.tv_spec_star, "field 'tvSpecStar'", TextView.class);
    // 查找id为edt_remark_id的视图
    target.edtRemarkId = Utils.findRequiredViewAsType(view, R.id.edt_remark_id, "field 'edtRemarkId'", HnMarkColorEditText.class);
  }

  /**
   * 取消绑定方法，用于释放视图绑定的资源
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the Activity's fields are cleared.
    PublishPurchaseOrdersActivity target = this.target;
    // A second call, or a call after a failed clear, throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind call hit the check above.
    this.target = null;

    // Every field the constructor set on the Activity is nulled here, 27 in all, so the Activity
    // stops holding views once it is unbound.
    target.ll_product_name = null;
    target.ll_expected_addres = null;
    target.publishPurchase = null;
    target.publishByPhone = null;
    target.productName = null;
    target.demandQuantity = null;
    target.expectedAddres = null;
    target.buyerPhone = null;
    target.validateCodeBtn = null;
    target.line = null;
    target.ll_validate_area = null;
    target.validateCode = null;
    target.tv_purchase_specification = null;
    target.scroll_view_id = null;
    target.tvLocation = null;
    target.ll_purchase_specification = null;
    target.ll_location = null;
    target.ll_qty_id = null;
    target.recyclerView = null;
    target.ll_tel = null;
    target.spec_desc = null;
    target.ctv_set_protocol = null;
    target.tv_protocol = null;
    target.bottom_protocol = null;
    target.image_cate_right = null;
    target.tvSpecStar = null;
    target.edtRemarkId = null;

    // 清除id为ll_product_name视图的点击监听器
    productNameView.setOnClickListener(null);
    // Each listener captured the constructor's target parameter, so the Activity stays reachable
    // from the view tree until its listener is cleared as on the line above.
    productNameView = null;
    // 清除id为ll_expected_addres视图的点击监听器
    expectedAddressView.setOnClickListener(null);
    expectedAddressView = null;
    // 清除id为btn_pubilsh_purchase视图的点击监听器
    publishPurchaseView.setOnClickListener(null);
    publishPurchaseView = null;
    // 清除id为tv_publish_byphone视图的点击监听器
    publishByPhoneView.setOnClickListener(null);
    publishByPhoneView = null;
    // 清除id为btn_validate视图的点击监听器
    validateCodeView.setOnClickListener(null);
    validateCodeView = null;
    // 清除id为ll_purchase_specification视图的点击监听器
    specificationView.setOnClickListener(null);
    specificationView = null;
    // 清除id为ll_location视图的点击监听器
    locationView.setOnClickListener(null);
    locationView = null;
    // 清除id为ll_qty_id视图的点击监听器
    qtyView.setOnClickListener(null);
    qtyView = null;
    // 清除id为ctv_set_protocol视图的点击监听器
    protocolCheckView.setOnClickListener(null);
    protocolCheckView = null;
    // 清除id为tv_publish_protocol视图的点击监听器
    protocolView.setOnClickListener(null);
    // This is the last of the ten kept views, one for each listener the constructor installed.
    protocolView = null;
  }
}
