// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Connects the views of IndividualCompanyCertificationActivity to its fields. Twenty-one fields
 * are found and type-checked. Nine of those views (eight images and the submit button) send their
 * clicks to the single target.onViewClicked. unbind later clears all of these fields and removes
 * the listeners.
 */
public class IndividualCompanyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats null here as a sign it already ran and
   * refuses a second call.
   */
  private IndividualCompanyCertificationActivity target;

  /**
   * This and the eight fields below keep each clickable view as a plain View, because unbind sets
   * the target's typed fields to null first and still needs these views to remove their listeners.
   */
  private View viewImgPhotoZhengLegalPersonId;

  private View viewImgPhotoFanLegalPersonId;

  private View viewImgPhotoHandLegalPersonId;

  private View viewImgEgZhengLegalPersonId;

  private View viewImgEgFanLegalPersonId;

  private View viewImgEgHandLegalPersonId;

  private View viewImgEgLicenseId;

  private View viewImgPhotoLicenseId;

  private View viewSubmit;

  @UiThread
  public IndividualCompanyCertificationActivity_ViewBinding(IndividualCompanyCertificationActivity target) {
    // Searches the whole window from the decor view, so the activity must have called
    // setContentView first. Otherwise findRequiredView fails on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndividualCompanyCertificationActivity_ViewBinding(final IndividualCompanyCertificationActivity target, View source) {
    // Held so unbind can reach the same activity. The anonymous listeners below capture the final
    // parameter, not this field.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method.
    // castView then checks that the view really is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.img_photo_zheng_legal_person_id, "field 'imgPhotoZhengLegalPersonId' and method 'onViewClicked'");
    target.imgPhotoZhengLegalPersonId = Utils.castView(view, R.id.img_photo_zheng_legal_person_id, "field 'imgPhotoZhengLegalPersonId'", ImageView.class);
    viewImgPhotoZhengLegalPersonId = view;
    // A DebouncingOnClickListener drops rapid repeated clicks. Every clickable view here calls the
    // same onViewClicked, so that method must tell the sources apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_fan_legal_person_id, "field 'imgPhotoFanLegalPersonId' and method 'onViewClicked'");
    target.imgPhotoFanLegalPersonId = Utils.castView(view, R.id.img_photo_fan_legal_person_id, "field 'imgPhotoFanLegalPersonId'", ImageView.class);
    viewImgPhotoFanLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_hand_legal_person_id, "field 'imgPhotoHandLegalPersonId' and method 'onViewClicked'");
    target.imgPhotoHandLegalPersonId = Utils.castView(view, R.id.img_photo_hand_legal_person_id, "field 'imgPhotoHandLegalPersonId'", ImageView.class);
    viewImgPhotoHandLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_zheng_legal_person_id, "field 'imgEgZhengLegalPersonId' and method 'onViewClicked'");
    target.imgEgZhengLegalPersonId = Utils.castView(view, R.id.img_eg_zheng_legal_person_id, "field 'imgEgZhengLegalPersonId'", ImageView.class);
    viewImgEgZhengLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_fan_legal_person_id, "field 'imgEgFanLegalPersonId' and method 'onViewClicked'");
    target.imgEgFanLegalPersonId = Utils.castView(view, R.id.img_eg_fan_legal_person_id, "field 'imgEgFanLegalPersonId'", ImageView.class);
    viewImgEgFanLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_hand_legal_person_id, "field 'imgEgHandLegalPersonId' and method 'onViewClicked'");
    target.imgEgHandLegalPersonId = Utils.castView(view, R.id.img_eg_hand_legal_person_id, "field 'imgEgHandLegalPersonId'", ImageView.class);
    viewImgEgHandLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_license_id, "field 'imgEgLicenseId' and method 'onViewClicked'");
    target.imgEgLicenseId = Utils.castView(view, R.id.img_eg_license_id, "field 'imgEgLicenseId'", ImageView.class);
    viewImgEgLicenseId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_license_id, "field 'imgPhotoLicenseId' and method 'onViewClicked'");
    target.imgPhotoLicenseId = Utils.castView(view, R.id.img_photo_license_id, "field 'imgPhotoLicenseId'", ImageView.class);
    viewImgPhotoLicenseId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so lookup and cast are done in one step and no extra View
    // field is kept for unbind.
    target.imgNoPassNumId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_num_id, "field 'imgNoPassNumId'", ImageView.class);
    target.imgNoPassManNameId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_man_name_id, "field 'imgNoPassManNameId'", ImageView.class);
    target.imgNoPassCompanyNameId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_company_name_id, "field 'imgNoPassCompanyNameId'", ImageView.class);
    target.imgNoPassLicenseId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_license_id, "field 'imgNoPassLicenseId'", ImageView.class);
    target.edtCompanyNameId = Utils.findRequiredViewAsType(source, R.id.edt_company_name_id, "field 'edtCompanyNameId'", EditText.class);
    target.edtCompanyManNameId = Utils.findRequiredViewAsType(source, R.id.edt_company_man_name_id, "field 'edtCompanyManNameId'", EditText.class);
    target.edtCompanyNumId = Utils.findRequiredViewAsType(source, R.id.edt_company_num_id, "field 'edtCompanyNumId'", EditText.class);
    // Unlike the others, this lookup uses a literal numeric id rather than an R.id constant. The
    // layout's scroll view must resolve to exactly this id for the lookup to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, 2131299908, "field 'scrollView'", ScrollView.class);
    target.tvTipId = Utils.findRequiredViewAsType(source, R.id.tv_tip_id, "field 'tvTipId'", TextView.class);
    target.imgPhotoErrorLegalHandId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_legal_hand_id, "field 'imgPhotoErrorLegalHandId'", ImageView.class);
    target.imgPhotoErrorLegalZhengId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_legal_zheng_id, "field 'imgPhotoErrorLegalZhengId'", ImageView.class);
    target.imgPhotoErrorLegalFanId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_legal_fan_id, "field 'imgPhotoErrorLegalFanId'", ImageView.class);
    // The submit button follows the same pattern as the images. Its clicks also reach
    // onViewClicked and need a separate branch there.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. The steps run in this order: check the guard, clear target, null
   * the activity's fields, then detach listeners. A second call hits the guard and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndividualCompanyCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a failure later in unbind still leaves the binding marked
    // as released.
    this.target = null;

    target.imgPhotoZhengLegalPersonId = null;
    target.imgPhotoFanLegalPersonId = null;
    target.imgPhotoHandLegalPersonId = null;
    target.imgEgZhengLegalPersonId = null;
    target.imgEgFanLegalPersonId = null;
    target.imgEgHandLegalPersonId = null;
    target.imgEgLicenseId = null;
    target.imgPhotoLicenseId = null;
    target.imgNoPassNumId = null;
    target.imgNoPassManNameId = null;
    target.imgNoPassCompanyNameId = null;
    target.imgNoPassLicenseId = null;
    target.edtCompanyNameId = null;
    target.edtCompanyManNameId = null;
    target.edtCompanyNumId = null;
    target.scrollView = null;
    target.tvTipId = null;
    target.imgPhotoErrorLegalHandId = null;
    target.imgPhotoErrorLegalZhengId = null;
    target.imgPhotoErrorLegalFanId = null;
    target.submit = null;

    // Each listener captures the activity, so setting it to null stops the view from keeping the
    // activity reachable after unbind.
    viewImgPhotoZhengLegalPersonId.setOnClickListener(null);
    viewImgPhotoZhengLegalPersonId = null;
    viewImgPhotoFanLegalPersonId.setOnClickListener(null);
    viewImgPhotoFanLegalPersonId = null;
    viewImgPhotoHandLegalPersonId.setOnClickListener(null);
    viewImgPhotoHandLegalPersonId = null;
    viewImgEgZhengLegalPersonId.setOnClickListener(null);
    viewImgEgZhengLegalPersonId = null;
    viewImgEgFanLegalPersonId.setOnClickListener(null);
    viewImgEgFanLegalPersonId = null;
    viewImgEgHandLegalPersonId.setOnClickListener(null);
    viewImgEgHandLegalPersonId = null;
    viewImgEgLicenseId.setOnClickListener(null);
    viewImgEgLicenseId = null;
    viewImgPhotoLicenseId.setOnClickListener(null);
    viewImgPhotoLicenseId = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
