/*
 * Connects IMTagMenuSettingActivity's fields to views found by id and routes clicks on the save
 * button and the page row to its onViewClicked. Both clickable views are kept so unbind can detach
 * their listeners. unbind also nulls every bound field and may run only once.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class IMTagMenuSettingActivity_ViewBinding implements Unbinder {
  private IMTagMenuSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View saveView;

  private View llImPageView;

  @UiThread
  public IMTagMenuSettingActivity_ViewBinding(IMTagMenuSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMTagMenuSettingActivity_ViewBinding(final IMTagMenuSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener ignores taps that come too quickly after a previous one, so a
    // double tap does not save twice or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeyWordKey = Utils.findRequiredViewAsType(source, R.id.tv_keyWordKey, "field 'tvKeyWordKey'", TextView.class);
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.edit_keyWord, "field 'editKeyWord'", EditText.class);
    target.llImKeyWord = Utils.findRequiredViewAsType(source, R.id.ll_imKeyWord, "field 'llImKeyWord'", RelativeLayout.class);
    target.tvImPageMore = Utils.findRequiredViewAsType(source, R.id.tv_imPageMore, "field 'tvImPageMore'", TextView.class);
    target.imMorePage = Utils.findRequiredViewAsType(source, R.id.im_morePage, "field 'imMorePage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_imPage, "field 'llImPage' and method 'onViewClicked'");
    target.llImPage = Utils.castView(view, R.id.ll_imPage, "field 'llImPage'", RelativeLayout.class);
    llImPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMTagMenuSettingActivity target = this.target;
    // Rejects a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvKeyWordKey = null;
    target.editKeyWord = null;
    target.llImKeyWord = null;
    target.tvImPageMore = null;
    target.imMorePage = null;
    target.llImPage = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    llImPageView.setOnClickListener(null);
    llImPageView = null;
  }
}
