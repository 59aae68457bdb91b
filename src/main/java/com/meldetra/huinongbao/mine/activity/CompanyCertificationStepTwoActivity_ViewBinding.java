/*
 * Binds CompanyCertificationStepTwoActivity's views into its fields. These are a radio group, two
 * parallel form sections (legal person and other person, each with text fields, photo slots and
 * error markers), a submit button, a tip view and a scroll view. Sixteen views get debouncing
 * click listeners, and every one forwards to the activity's single onViewClicked. The constructor
 * resolves each id and fails if a view is missing or has the wrong type, keeping a private
 * reference to every clickable view. unbind may run only once: it clears the activity's fields,
 * then removes and forgets each listener.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Each instance serves one activity. Construction must come after the layout is inflated, and
 * unbind before the activity is dropped.
 */
public class CompanyCertificationStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private CompanyCertificationStepTwoActivity target;

  /**
   * This and the fifteen View fields below mirror the clickable views. They let unbind clear
   * listeners independently of the activity's fields, which it nulls first.
   */
  private View viewImgPhotoZhengLegalPersonId;

  private View viewImgEgZhengLegalPersonId;

  private View viewImgPhotoFanLegalPersonId;

  private View viewImgEgFanLegalPersonId;

  private View viewImgPhotoHandLegalPersonId;

  private View viewImgEgHandLegalPersonId;

  private View viewImgPhotoZhengOtherPersonId;

  private View viewImgEgZhengOtherPersonId;

  private View viewImgPhotoFanOtherPersonId;

  private View viewImgEgFanOtherPersonId;

  private View viewImgPhotoHandOtherPersonId;

  private View viewImgEgHandOtherPersonId;

  /**
   * Paired with the activity field imgPhototAuthorizationOtherPersonId. The spellings differ, so a
   * rename must keep the id string, the activity field and this field consistent.
   */
  private View viewImgPhotoAuthorizationOtherPersonId;

  private View viewImgEgAuthorizationId;

  private View viewSubmit;

  private View viewBtnTip;

  @UiThread
  public CompanyCertificationStepTwoActivity_ViewBinding(CompanyCertificationStepTwoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set. If
    // it is not, the radio group lookup throws first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCertificationStepTwoActivity_ViewBinding(
      final CompanyCertificationStepTwoActivity target, View source) {
    this.target = target;

    View view;
    // Both radio buttons are bound as well as the group. The activity can then read or set either
    // choice directly instead of only through the group's checked id.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_id, "field 'radioGroup'", RadioGroup.class);
    target.radioLegalPersonId = Utils.findRequiredViewAsType(source, R.id.radio_legal_person_id, "field 'radioLegalPersonId'", RadioButton.class);
    target.radioOtherPersonId = Utils.findRequiredViewAsType(source, R.id.radio_other_person_id, "field 'radioOtherPersonId'", RadioButton.class);
    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is absent or the type differs. A mismatch between layout and activity shows up as soon as
    // this screen is bound.
    target.imgNoPassLegalPensonNameId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_legal_penson_name_id, "field 'imgNoPassLegalPensonNameId'", ImageView.class);
    target.edtLegalPensonNameId = Utils.findRequiredViewAsType(source, R.id.edt_legal_penson_name_id, "field 'edtLegalPensonNameId'", EditText.class);
    target.imgNoPassLegalPeronsCardId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_legal_perons_card_id, "field 'imgNoPassLegalPeronsCardId'", ImageView.class);
    target.edtLegalPeronsCardId = Utils.findRequiredViewAsType(source, R.id.edt_legal_perons_card_id, "field 'edtLegalPeronsCardId'", EditText.class);
    // Clickable views are looked up untyped and then cast, so the same object is kept for the
    // listener and stored in the activity.
    view = Utils.findRequiredView(source, R.id.img_photo_zheng_legal_person_id, "field 'imgPhotoZhengLegalPersonId' and method 'onViewClicked'");
    target.imgPhotoZhengLegalPersonId = Utils.castView(view, R.id.img_photo_zheng_legal_person_id, "field 'imgPhotoZhengLegalPersonId'", ImageView.class);
    viewImgPhotoZhengLegalPersonId = view;
    // The debouncing listener ignores a click that repeats too quickly. It captures target, so it
    // must be removed in unbind to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call the same method, which receives the clicked view as its only
        // means of telling the sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_zheng_legal_person_id, "field 'imgEgZhengLegalPersonId' and method 'onViewClicked'");
    target.imgEgZhengLegalPersonId = Utils.castView(view, R.id.img_eg_zheng_legal_person_id, "field 'imgEgZhengLegalPersonId'", ImageView.class);
    viewImgEgZhengLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_fan_legal_person_id, "field 'imgPhotoFanLegalPersonId' and method 'onViewClicked'");
    target.imgPhotoFanLegalPersonId = Utils.castView(view, R.id.img_photo_fan_legal_person_id, "field 'imgPhotoFanLegalPersonId'", ImageView.class);
    viewImgPhotoFanLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_fan_legal_person_id, "field 'imgEgFanLegalPersonId' and method 'onViewClicked'");
    target.imgEgFanLegalPersonId = Utils.castView(view, R.id.img_eg_fan_legal_person_id, "field 'imgEgFanLegalPersonId'", ImageView.class);
    viewImgEgFanLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_hand_legal_person_id, "field 'imgPhotoHandLegalPersonId' and method 'onViewClicked'");
    target.imgPhotoHandLegalPersonId = Utils.castView(view, R.id.img_photo_hand_legal_person_id, "field 'imgPhotoHandLegalPersonId'", ImageView.class);
    viewImgPhotoHandLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three legal-person error markers are bound without listeners. Only the activity changes
    // them, so they need no entry in the View fields.
    target.imgPhotoErrorLegalZhengId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_legal_zheng_id, "field 'imgPhotoErrorLegalZhengId'", ImageView.class);
    target.imgPhotoErrorLegalFanId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_legal_fan_id, "field 'imgPhotoErrorLegalFanId'", ImageView.class);
    target.imgPhotoErrorLegalHandId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_legal_hand_id, "field 'imgPhotoErrorLegalHandId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_eg_hand_legal_person_id, "field 'imgEgHandLegalPersonId' and method 'onViewClicked'");
    target.imgEgHandLegalPersonId = Utils.castView(view, R.id.img_eg_hand_legal_person_id, "field 'imgEgHandLegalPersonId'", ImageView.class);
    viewImgEgHandLegalPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container for the whole legal-person section. Bound here, the activity can show or hide that
    // block as a unit.
    target.layLegalPerson = Utils.findRequiredViewAsType(source, R.id.lay_legal_person, "field 'layLegalPerson'", LinearLayout.class);
    // The other-person section repeats the legal-person pattern of name and card fields with
    // no-pass markers, then photo and sample slots. The two blocks stay separate fields even where
    // the layout structure is the same.
    target.imgNoPassOtherPensonNameId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_other_penson_name_id, "field 'imgNoPassOtherPensonNameId'", ImageView.class);
    target.edtOtherPensonNameId = Utils.findRequiredViewAsType(source, R.id.edt_other_penson_name_id, "field 'edtOtherPensonNameId'", EditText.class);
    target.imgNoPassOtherPeronsCardId = Utils.findRequiredViewAsType(source, R.id.img_no_pass_other_perons_card_id, "field 'imgNoPassOtherPeronsCardId'", ImageView.class);
    target.edtOtherPeronsCardId = Utils.findRequiredViewAsType(source, R.id.edt_other_perons_card_id, "field 'edtOtherPeronsCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_photo_zheng_other_person_id, "field 'imgPhotoZhengOtherPersonId' and method 'onViewClicked'");
    target.imgPhotoZhengOtherPersonId = Utils.castView(view, R.id.img_photo_zheng_other_person_id, "field 'imgPhotoZhengOtherPersonId'", ImageView.class);
    viewImgPhotoZhengOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_zheng_other_person_id, "field 'imgEgZhengOtherPersonId' and method 'onViewClicked'");
    target.imgEgZhengOtherPersonId = Utils.castView(view, R.id.img_eg_zheng_other_person_id, "field 'imgEgZhengOtherPersonId'", ImageView.class);
    viewImgEgZhengOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_fan_other_person_id, "field 'imgPhotoFanOtherPersonId' and method 'onViewClicked'");
    target.imgPhotoFanOtherPersonId = Utils.castView(view, R.id.img_photo_fan_other_person_id, "field 'imgPhotoFanOtherPersonId'", ImageView.class);
    viewImgPhotoFanOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_fan_other_person_id, "field 'imgEgFanOtherPersonId' and method 'onViewClicked'");
    target.imgEgFanOtherPersonId = Utils.castView(view, R.id.img_eg_fan_other_person_id, "field 'imgEgFanOtherPersonId'", ImageView.class);
    viewImgEgFanOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_hand_other_person_id, "field 'imgPhotoHandOtherPersonId' and method 'onViewClicked'");
    target.imgPhotoHandOtherPersonId = Utils.castView(view, R.id.img_photo_hand_other_person_id, "field 'imgPhotoHandOtherPersonId'", ImageView.class);
    viewImgPhotoHandOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eg_hand_other_person_id, "field 'imgEgHandOtherPersonId' and method 'onViewClicked'");
    target.imgEgHandOtherPersonId = Utils.castView(view, R.id.img_eg_hand_other_person_id, "field 'imgEgHandOtherPersonId'", ImageView.class);
    viewImgEgHandOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup message quotes imgPhototAuthorizationOtherPersonId, and that text appears in the
    // exception if this id is missing.
    view = Utils.findRequiredView(source, R.id.img_photo_authorization_other_person_id, "field 'imgPhototAuthorizationOtherPersonId' and method 'onViewClicked'");
    target.imgPhototAuthorizationOtherPersonId = Utils.castView(view, R.id.img_photo_authorization_other_person_id, "field 'imgPhototAuthorizationOtherPersonId'", ImageView.class);
    viewImgPhotoAuthorizationOtherPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This block has four error markers against three for legal person; the extra one belongs to
    // the authorization photo, which only this section has.
    target.imgPhotoErrorOtherZhengId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_other_zheng_id, "field 'imgPhotoErrorOtherZhengId'", ImageView.class);
    target.imgPhotoErrorOtherFanId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_other_fan_id, "field 'imgPhotoErrorOtherFanId'", ImageView.class);
    target.imgPhotoErrorOtherHandId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_other_hand_id, "field 'imgPhotoErrorOtherHandId'", ImageView.class);
    target.imgPhotoErrorOtherAuthorizationId = Utils.findRequiredViewAsType(source, R.id.img_photo_error_other_authorization_id, "field 'imgPhotoErrorOtherAuthorizationId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_eg_authorization_id, "field 'imgEgAuthorizationId' and method 'onViewClicked'");
    target.imgEgAuthorizationId = Utils.castView(view, R.id.img_eg_authorization_id, "field 'imgEgAuthorizationId'", ImageView.class);
    viewImgEgAuthorizationId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container for the other-person section, the counterpart of layLegalPerson.
    target.layOtherPerson = Utils.findRequiredViewAsType(source, R.id.lay_other_person, "field 'layOtherPerson'", LinearLayout.class);
    // submit and btnTip are bound last among the clickable views, but their order does not matter.
    // Each lookup is independent, and the first missing id aborts the constructor.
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
    target.tvTitle01 = Utils.findRequiredViewAsType(source, R.id.tv_title01, "field 'tvTitle01'", TextView.class);
    target.tvTitle02 = Utils.findRequiredViewAsType(source, R.id.tv_title02, "field 'tvTitle02'", TextView.class);
    // The scroll view is bound so the activity can control scrolling of the form; it has no
    // listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCertificationStepTwoActivity target = this.target;
    // A repeated unbind throws. Clearing this.target right after the check makes any later call
    // hit the same error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set, covering both form sections, the buttons,
    // the titles and the scroll view, so the activity no longer refers to these views.
    target.radioGroup = null;
    target.radioLegalPersonId = null;
    target.radioOtherPersonId = null;
    target.imgNoPassLegalPensonNameId = null;
    target.edtLegalPensonNameId = null;
    target.imgNoPassLegalPeronsCardId = null;
    target.edtLegalPeronsCardId = null;
    target.imgPhotoZhengLegalPersonId = null;
    target.imgEgZhengLegalPersonId = null;
    target.imgPhotoFanLegalPersonId = null;
    target.imgEgFanLegalPersonId = null;
    target.imgPhotoHandLegalPersonId = null;
    target.imgPhotoErrorLegalZhengId = null;
    target.imgPhotoErrorLegalFanId = null;
    target.imgPhotoErrorLegalHandId = null;
    target.imgEgHandLegalPersonId = null;
    target.layLegalPerson = null;
    target.imgNoPassOtherPensonNameId = null;
    target.edtOtherPensonNameId = null;
    target.imgNoPassOtherPeronsCardId = null;
    target.edtOtherPeronsCardId = null;
    target.imgPhotoZhengOtherPersonId = null;
    target.imgEgZhengOtherPersonId = null;
    target.imgPhotoFanOtherPersonId = null;
    target.imgEgFanOtherPersonId = null;
    target.imgPhotoHandOtherPersonId = null;
    target.imgEgHandOtherPersonId = null;
    target.imgPhototAuthorizationOtherPersonId = null;
    target.imgPhotoErrorOtherZhengId = null;
    target.imgPhotoErrorOtherFanId = null;
    target.imgPhotoErrorOtherHandId = null;
    target.imgPhotoErrorOtherAuthorizationId = null;
    target.imgEgAuthorizationId = null;
    target.layOtherPerson = null;
    target.submit = null;
    target.btnTip = null;
    target.tvTitle01 = null;
    target.tvTitle02 = null;
    target.scrollView = null;

    // Each listener is removed before its field is nulled. Nulling first would leave the listener,
    // and the activity it captured, still attached to the view.
    viewImgPhotoZhengLegalPersonId.setOnClickListener(null);
    viewImgPhotoZhengLegalPersonId = null;
    viewImgEgZhengLegalPersonId.setOnClickListener(null);
    viewImgEgZhengLegalPersonId = null;
    viewImgPhotoFanLegalPersonId.setOnClickListener(null);
    viewImgPhotoFanLegalPersonId = null;
    viewImgEgFanLegalPersonId.setOnClickListener(null);
    viewImgEgFanLegalPersonId = null;
    viewImgPhotoHandLegalPersonId.setOnClickListener(null);
    viewImgPhotoHandLegalPersonId = null;
    viewImgEgHandLegalPersonId.setOnClickListener(null);
    viewImgEgHandLegalPersonId = null;
    viewImgPhotoZhengOtherPersonId.setOnClickListener(null);
    viewImgPhotoZhengOtherPersonId = null;
    viewImgEgZhengOtherPersonId.setOnClickListener(null);
    viewImgEgZhengOtherPersonId = null;
    viewImgPhotoFanOtherPersonId.setOnClickListener(null);
    viewImgPhotoFanOtherPersonId = null;
    viewImgEgFanOtherPersonId.setOnClickListener(null);
    viewImgEgFanOtherPersonId = null;
    viewImgPhotoHandOtherPersonId.setOnClickListener(null);
    viewImgPhotoHandOtherPersonId = null;
    viewImgEgHandOtherPersonId.setOnClickListener(null);
    viewImgEgHandOtherPersonId = null;
    // The authorization view is detached through its own field, not the activity's differently
    // spelled field, which was already nulled above.
    viewImgPhotoAuthorizationOtherPersonId.setOnClickListener(null);
    viewImgPhotoAuthorizationOtherPersonId = null;
    viewImgEgAuthorizationId.setOnClickListener(null);
    viewImgEgAuthorizationId = null;
    // If construction threw partway, these fields would be partly null. unbind is then never
    // reached because the binding object was never returned.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBtnTip.setOnClickListener(null);
    viewBtnTip = null;
  }
}
