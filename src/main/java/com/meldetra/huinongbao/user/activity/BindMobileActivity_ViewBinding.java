/*
 * Wires BindMobileActivity's view fields to views found by id under a source view, and sends
 * clicks on the get-code text and the bind button to the activity's onViewClicked; unbind undoes
 * all of it. The one-argument constructor uses the window's decor view as the source, so it only
 * works after the activity's content view is set. Each lookup throws if its id is missing or holds
 * a view of another type. unbind works once: it clears target first, so a second call throws.
 */
package com.meldetra.huinongbao.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.dalvetro.widget.misc.CircleImageView;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Held so that unbind can detach the click listener later, after the matching field on target
   * has been nulled.
   */
  private View getMsgCodeView;

  private View bindView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", ClearableEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both uses in any error it reports.
    View view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode' and method 'onViewClicked'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    getMsgCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // yields one onViewClicked call; that call gets the clicked view and must tell the two sources
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoiceCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_voice_code, "field 'tvVoiceCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_regist, "field 'btnBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceText = Utils.findRequiredViewAsType(source, R.id.tv_bind_service_text, "field 'serviceText'", TextView.class);
    target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.img_third_icon, "field 'thirdIcon'", CircleImageView.class);
    target.thirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'thirdName'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.bind_head_view, "field 'headView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.editCode = null;
    target.tvGetMsgCode = null;
    target.tvVoiceCode = null;
    target.btnBind = null;
    target.serviceText = null;
    target.thirdIcon = null;
    target.thirdName = null;
    target.headView = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and those
    // listeners capture target.
    getMsgCodeView.setOnClickListener(null);
    getMsgCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
