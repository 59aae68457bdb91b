/*
 * Connects BaseCertificationProcessActivity's view fields to its layout. The constructor looks up
 * each id under the given root view and stores the typed view in the matching field, and unbind
 * sets every one back to null. ButterKnife.bind in the activity's onCreate returns this object as
 * the Unbinder that onDestroy releases.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class BaseCertificationProcessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BaseCertificationProcessActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   */
  @UiThread
  public BaseCertificationProcessActivity_ViewBinding(
      BaseCertificationProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the layout must contain all eighteen views.
   */
  @UiThread
  public BaseCertificationProcessActivity_ViewBinding(BaseCertificationProcessActivity target,
      View source) {
    this.target = target;

    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStepOnePic = Utils.findRequiredViewAsType(source, R.id.tv_step_one_pic, "field 'tvStepOnePic'", TextView.class);
    target.tvStepOneName = Utils.findRequiredViewAsType(source, R.id.tv_step_one_name, "field 'tvStepOneName'", TextView.class);
    target.ivStepOneProgress = Utils.findRequiredViewAsType(source, R.id.iv_step_one_progress, "field 'ivStepOneProgress'", ImageView.class);
    target.ivStepOneMask = Utils.findRequiredViewAsType(source, R.id.iv_step_one_mask, "field 'ivStepOneMask'", ImageView.class);
    target.tvStepTwoPic = Utils.findRequiredViewAsType(source, R.id.tv_step_two_pic, "field 'tvStepTwoPic'", TextView.class);
    target.tvStepTwoName = Utils.findRequiredViewAsType(source, R.id.tv_step_two_name, "field 'tvStepTwoName'", TextView.class);
    target.ivStepTwoProgress = Utils.findRequiredViewAsType(source, R.id.iv_step_two_progress, "field 'ivStepTwoProgress'", ImageView.class);
    target.ivStepTwoMask = Utils.findRequiredViewAsType(source, R.id.iv_step_two_mask, "field 'ivStepTwoMask'", ImageView.class);
    target.tvStepThreePic = Utils.findRequiredViewAsType(source, R.id.tv_step_three_pic, "field 'tvStepThreePic'", TextView.class);
    target.tvStepThreeName = Utils.findRequiredViewAsType(source, R.id.tv_step_three_name, "field 'tvStepThreeName'", TextView.class);
    target.ivStepThreeProgress = Utils.findRequiredViewAsType(source, R.id.iv_step_three_progress, "field 'ivStepThreeProgress'", ImageView.class);
    target.ivStepThreeMask = Utils.findRequiredViewAsType(source, R.id.iv_step_three_mask, "field 'ivStepThreeMask'", ImageView.class);
    target.tvStepFourPic = Utils.findRequiredViewAsType(source, R.id.tv_step_four_pic, "field 'tvStepFourPic'", TextView.class);
    target.tvStepFourName = Utils.findRequiredViewAsType(source, R.id.tv_step_four_name, "field 'tvStepFourName'", TextView.class);
    target.ivStepFourProgress = Utils.findRequiredViewAsType(source, R.id.iv_step_four_progress, "field 'ivStepFourProgress'", ImageView.class);
    target.ivStepFourMask = Utils.findRequiredViewAsType(source, R.id.iv_step_four_mask, "field 'ivStepFourMask'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call. After the first call the activity's view fields
   * are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseCertificationProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToobar = null;
    target.tvTitle = null;
    target.tvStepOnePic = null;
    target.tvStepOneName = null;
    target.ivStepOneProgress = null;
    target.ivStepOneMask = null;
    target.tvStepTwoPic = null;
    target.tvStepTwoName = null;
    target.ivStepTwoProgress = null;
    target.ivStepTwoMask = null;
    target.tvStepThreePic = null;
    target.tvStepThreeName = null;
    target.ivStepThreeProgress = null;
    target.ivStepThreeMask = null;
    target.tvStepFourPic = null;
    target.tvStepFourName = null;
    target.ivStepFourProgress = null;
    target.ivStepFourMask = null;
  }
}
