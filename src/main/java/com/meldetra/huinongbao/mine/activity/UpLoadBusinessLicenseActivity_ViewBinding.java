/*
 * Binds the views of UpLoadBusinessLicenseActivity's layout into its fields through ButterKnife
 * and routes clicks on five of them to the activity's single onViewClicked method. The
 * two-argument constructor does all lookups and listener wiring against one root view. unbind then
 * clears every field and listener so the activity can be released, and it may run only once per
 * binding. Any id missing from the layout, or bound to a view of the wrong class, makes the
 * constructor fail instead of leaving a field null.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class UpLoadBusinessLicenseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind call detects that and is
   * refused.
   */
  private UpLoadBusinessLicenseActivity target;

  /**
   * The five views below carry click listeners and are kept only so unbind can detach them. Each
   * is the same object stored into the matching target field.
   */
  private View ivBusinessLicenseClick;
  private View layUploadClick;
  private View ivDeleteImgClick;
  private View radioPersonClick;
  private View radioCompanyClick;

  @UiThread
  public UpLoadBusinessLicenseActivity_ViewBinding(UpLoadBusinessLicenseActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window and not only the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadBusinessLicenseActivity_ViewBinding(final UpLoadBusinessLicenseActivity target,
      View source) {
    this.target = target;

    target.layIdentifyFailTip = Utils.findRequiredViewAsType(source,R.id.lay_identify_fail_tip, "field 'layIdentifyFailTip'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source,R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.layRejectReason = Utils.findRequiredViewAsType(source,R.id.lay_reject_reason, "field 'layRejectReason'", LinearLayout.class);
    View view;
    // Looked up once as a plain View and then cast separately, so one reference can both fill the
    // field and receive the listener. The description names both the field and the method, so a
    // failed lookup reports both.
    view = Utils.findRequiredView(source,R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view,R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    ivBusinessLicenseClick = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a burst of
    // taps reaches onViewClicked once. All five clickable views share that one handler, which must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.lay_upload, "field 'layUpload' and method 'onViewClicked'");
    target.layUpload = Utils.castView(view,R.id.lay_upload, "field 'layUpload'", LinearLayout.class);
    layUploadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source,R.id.tv_note, "field 'tvNote'", TextView.class);
    // lineInput is stored as a plain View with no cast, so any view class is accepted for this id.
    target.lineInput = Utils.findRequiredView(source,R.id.line_input, "field 'lineInput'");
    target.layType = Utils.findRequiredViewAsType(source,R.id.lay_type, "field 'layType'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source,R.id.edt_name, "field 'edtName'", EditText.class);
    target.layCompanyName = Utils.findRequiredViewAsType(source,R.id.lay_company_name, "field 'layCompanyName'", RelativeLayout.class);
    target.edtLinkMan = Utils.findRequiredViewAsType(source,R.id.edt_link_man, "field 'edtLinkMan'", EditText.class);
    target.layOperator = Utils.findRequiredViewAsType(source,R.id.lay_operator, "field 'layOperator'", RelativeLayout.class);
    target.edtCode = Utils.findRequiredViewAsType(source,R.id.edt_code, "field 'edtCode'", EditText.class);
    target.layCode = Utils.findRequiredViewAsType(source,R.id.lay_code, "field 'layCode'", RelativeLayout.class);
    // btnNext gets no listener here, so any click handling for it has to be set up by the activity
    // itself.
    target.btnNext = Utils.findRequiredViewAsType(source,R.id.btn_next, "field 'btnNext'", TextView.class);
    target.layButton = Utils.findRequiredViewAsType(source,R.id.lay_button, "field 'layButton'", LinearLayout.class);
    target.tvLinkManLb = Utils.findRequiredViewAsType(source,R.id.tv_link_man_lb, "field 'tvLinkManLb'", TextView.class);
    view = Utils.findRequiredView(source,R.id.iv_delete_img, "field 'ivDeleteImg' and method 'onViewClicked'");
    target.ivDeleteImg = Utils.castView(view,R.id.iv_delete_img, "field 'ivDeleteImg'", ImageView.class);
    ivDeleteImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source,R.id.iv_default, "field 'ivDefault'", ImageView.class);
    view = Utils.findRequiredView(source,R.id.radio_person, "field 'radioPerson' and method 'onViewClicked'");
    target.radioPerson = Utils.castView(view,R.id.radio_person, "field 'radioPerson'", RadioButton.class);
    radioPersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.radio_company, "field 'radioCompany' and method 'onViewClicked'");
    target.radioCompany = Utils.castView(view,R.id.radio_company, "field 'radioCompany'", RadioButton.class);
    radioCompanyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field radioGroup is tied to the id radioGroup_spotPresale. Renaming either one without
    // the other breaks this lookup.
    target.radioGroup = Utils.findRequiredViewAsType(source,R.id.radioGroup_spotPresale, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadBusinessLicenseActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because the first pass already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so a repeat unbind is still refused even if a later step throws.
    this.target = null;

    target.layIdentifyFailTip = null;
    target.tvRejectReason = null;
    target.layRejectReason = null;
    target.ivBusinessLicense = null;
    target.layUpload = null;
    target.tvNote = null;
    target.lineInput = null;
    target.layType = null;
    target.edtName = null;
    target.layCompanyName = null;
    target.edtLinkMan = null;
    target.layOperator = null;
    target.edtCode = null;
    target.layCode = null;
    target.btnNext = null;
    target.layButton = null;
    target.tvLinkManLb = null;
    target.ivDeleteImg = null;
    target.ivDefault = null;
    target.radioPerson = null;
    target.radioCompany = null;
    target.radioGroup = null;

    // Each anonymous listener holds the activity, so removing them keeps the views from holding on
    // to it after unbind.
    ivBusinessLicenseClick.setOnClickListener(null);
    ivBusinessLicenseClick = null;
    layUploadClick.setOnClickListener(null);
    layUploadClick = null;
    ivDeleteImgClick.setOnClickListener(null);
    ivDeleteImgClick = null;
    radioPersonClick.setOnClickListener(null);
    radioPersonClick = null;
    radioCompanyClick.setOnClickListener(null);
    radioCompanyClick = null;
  }
}
