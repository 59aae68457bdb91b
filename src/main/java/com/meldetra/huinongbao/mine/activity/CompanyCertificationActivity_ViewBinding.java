/*
 * Binds CompanyCertificationActivity's views from an inflated layout into the activity's fields
 * and sends clicks on five of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by resource id and fails at once if one is absent or has the wrong type. It
 * also keeps its own reference to each clickable view. unbind may run only once: it nulls every
 * field the constructor set and detaches the listeners, which hold the activity.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Pairs with one activity instance for its lifetime; it is created once the layout exists and is
 * released through unbind.
 */
public class CompanyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that the bindings
   * were already cleared.
   */
  private CompanyCertificationActivity target;

  /**
   * Held apart from target.tvTipId so unbind can still reach the view to remove its listener after
   * clearing the activity's field; the other view fields work the same way.
   */
  private View viewTvTipId;

  private View viewImgPhotoLicenseId;

  private View viewImgEgLicenseId;

  private View viewSubmit;

  private View viewBtnTip;

  @UiThread
  public CompanyCertificationActivity_ViewBinding(CompanyCertificationActivity target) {
    // Searches the window's decor view, so the activity must already have set its content view or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCertificationActivity_ViewBinding(final CompanyCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type. A layout change therefore fails here at
    // bind time, not later as a null field.
    target.imgNoPassCompanyNameId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_company_name_id, "field 'imgNoPassCompanyNameId'", ImageView.class);
    target.edtCompanyNameId = Utils.findRequiredViewAsType(source, R.id.edt_company_name_id, "field 'edtCompanyNameId'", EditText.class);
    target.imgNoPassManNameId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_man_name_id, "field 'imgNoPassManNameId'", ImageView.class);
    target.edtCompanyManNameId = Utils.findRequiredViewAsType(source, R.id.edt_company_man_name_id, "field 'edtCompanyManNameId'", EditText.class);
    target.imgNoPassNumId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_num_id, "field 'imgNoPassNumId'", ImageView.class);
    target.edtCompanyNumId = Utils.findRequiredViewAsType(source, R.id.edt_company_num_id, "field 'edtCompanyNumId'", EditText.class);
    // Each clickable view is fetched untyped first, so one View object serves both as the cast
    // field and as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.tv_tip_id, "field 'tvTipId' and method 'onViewClicked'");
    target.tvTipId = Utils.castView(view, R.id.tv_tip_id, "field 'tvTipId'", TextView.class);
    viewTvTipId = view;
    // The debouncing listener drops a rapid repeat click. The anonymous class captures target,
    // which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click sources reach the same handler, and the clicked view passed in is its
        // only clue to which one fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_license_id, "field 'imgPhotoLicenseId' and method 'onViewClicked'");
    target.imgPhotoLicenseId = Utils.castView(view, R.id.img_photo_license_id, "field 'imgPhotoLicenseId'", ImageView.class);
    viewImgPhotoLicenseId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_license_id, "field 'imgEgLicenseId' and method 'onViewClicked'");
    target.imgEgLicenseId = Utils.castView(view, R.id.img_eg_license_id, "field 'imgEgLicenseId'", ImageView.class);
    viewImgEgLicenseId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'onViewClicked'");
    target.btnTip = Utils.castView(view, R.id.btn_tip, "field 'btnTip'", TextView.class);
    viewBtnTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNoPassLicenseId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_license_id, "field 'imgNoPassLicenseId'", ImageView.class);
    target.tvTitle01 = Utils.findRequiredViewAsType(source, R.id.tv_title01, "field 'tvTitle01'", TextView.class);
    target.tvTitle02 = Utils.findRequiredViewAsType(source, R.id.tv_title02, "field 'tvTitle02'", TextView.class);
    target.tv_title03 = Utils.findRequiredViewAsType(source, R.id.tv_title03, "field 'tv_title03'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCertificationActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the work. target is cleared first,
    // so this check also holds for a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the activity that the constructor filled, so the activity stops pointing
    // at views it no longer shows.
    target.imgNoPassCompanyNameId = null;
    target.edtCompanyNameId = null;
    target.imgNoPassManNameId = null;
    target.edtCompanyManNameId = null;
    target.imgNoPassNumId = null;
    target.edtCompanyNumId = null;
    target.tvTipId = null;
    target.imgPhotoLicenseId = null;
    target.imgEgLicenseId = null;
    target.submit = null;
    target.btnTip = null;
    target.imgNoPassLicenseId = null;
    target.tvTitle01 = null;
    target.tvTitle02 = null;
    target.tv_title03 = null;

    // Detaches each listener before dropping the reference, so the views no longer hold listeners
    // that reach back to the activity.
    viewTvTipId.setOnClickListener(null);
    viewTvTipId = null;
    viewImgPhotoLicenseId.setOnClickListener(null);
    viewImgPhotoLicenseId = null;
    viewImgEgLicenseId.setOnClickListener(null);
    viewImgEgLicenseId = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBtnTip.setOnClickListener(null);
    viewBtnTip = null;
  }
}
