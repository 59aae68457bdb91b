/*
 * Binds UploadAuthorizationActivity's layout views into its fields through ButterKnife and sends
 * clicks on the six example and upload images to the activity's onViewClicked. The constructor
 * resolves every view from one root and fails if any id is missing or has the wrong class. unbind
 * clears the fields, detaches the six listeners, and may run only once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class UploadAuthorizationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which turns a second unbind into an exception.
   */
  private UploadAuthorizationActivity target;

  /**
   * References to the six clickable views, held only so unbind can remove their listeners.
   */
  private View ivCardUpExampleClick;
  private View ivUploadCardUpClick;
  private View ivCardDownExampleClick;
  private View ivUploadCardDownClick;
  private View ivCompanyAuthorizationExampleClick;
  private View ivUploadCompanyAuthorizationClick;

  @UiThread
  public UploadAuthorizationActivity_ViewBinding(UploadAuthorizationActivity target) {
    // Defaults the root to the window's decor view, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAuthorizationActivity_ViewBinding(final UploadAuthorizationActivity target,
      View source) {
    this.target = target;

    target.layIdentifyFailTip = Utils.findRequiredViewAsType(source,R.id.lay_identify_fail_tip, "field 'layIdentifyFailTip'", LinearLayout.class);
    View view;
    // Fetched as a plain View, so one reference can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source,R.id.iv_card_up_example, "field 'ivCardUpExample' and method 'onViewClicked'");
    target.ivCardUpExample = Utils.castView(view,R.id.iv_card_up_example, "field 'ivCardUpExample'", ImageView.class);
    ivCardUpExampleClick = view;
    // Debounced, so quick repeat taps reach onViewClicked once. All six views share that method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_upload_card_up, "field 'ivUploadCardUp' and method 'onViewClicked'");
    target.ivUploadCardUp = Utils.castView(view,R.id.iv_upload_card_up, "field 'ivUploadCardUp'", ImageView.class);
    ivUploadCardUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_card_down_example, "field 'ivCardDownExample' and method 'onViewClicked'");
    target.ivCardDownExample = Utils.castView(view,R.id.iv_card_down_example, "field 'ivCardDownExample'", ImageView.class);
    ivCardDownExampleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_upload_card_down, "field 'ivUploadCardDown' and method 'onViewClicked'");
    target.ivUploadCardDown = Utils.castView(view,R.id.iv_upload_card_down, "field 'ivUploadCardDown'", ImageView.class);
    ivUploadCardDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_company_authorization_example, "field 'ivCompanyAuthorizationExample' and method 'onViewClicked'");
    target.ivCompanyAuthorizationExample = Utils.castView(view,R.id.iv_company_authorization_example, "field 'ivCompanyAuthorizationExample'", ImageView.class);
    ivCompanyAuthorizationExampleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_upload_company_authorization, "field 'ivUploadCompanyAuthorization' and method 'onViewClicked'");
    target.ivUploadCompanyAuthorization = Utils.castView(view,R.id.iv_upload_company_authorization, "field 'ivUploadCompanyAuthorization'", ImageView.class);
    ivUploadCompanyAuthorizationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnCommit is bound without a listener here. The activity sets its own NoRepeatClickListener
    // on it in initView.
    target.btnCommit = Utils.findRequiredViewAsType(source,R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.layButton = Utils.findRequiredViewAsType(source,R.id.lay_button, "field 'layButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAuthorizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled before anything else, so a repeat call is refused even if a later step fails.
    this.target = null;

    target.layIdentifyFailTip = null;
    target.ivCardUpExample = null;
    target.ivUploadCardUp = null;
    target.ivCardDownExample = null;
    target.ivUploadCardDown = null;
    target.ivCompanyAuthorizationExample = null;
    target.ivUploadCompanyAuthorization = null;
    target.btnCommit = null;
    target.layButton = null;

    // Each listener holds the activity, so removing them stops the views from keeping it alive
    // after unbind.
    ivCardUpExampleClick.setOnClickListener(null);
    ivCardUpExampleClick = null;
    ivUploadCardUpClick.setOnClickListener(null);
    ivUploadCardUpClick = null;
    ivCardDownExampleClick.setOnClickListener(null);
    ivCardDownExampleClick = null;
    ivUploadCardDownClick.setOnClickListener(null);
    ivUploadCardDownClick = null;
    ivCompanyAuthorizationExampleClick.setOnClickListener(null);
    ivCompanyAuthorizationExampleClick = null;
    ivUploadCompanyAuthorizationClick.setOnClickListener(null);
    ivUploadCompanyAuthorizationClick = null;
  }
}
