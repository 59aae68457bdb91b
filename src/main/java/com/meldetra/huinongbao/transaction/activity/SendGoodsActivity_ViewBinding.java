/*
 * Looks up the button row, the send-goods button and the list of SendGoodsActivity by ID and
 * writes them into its fields. unbind nulls them again and throws if called a second time. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SendGoodsActivity_ViewBinding implements Unbinder {
  private SendGoodsActivity target;

  @UiThread
  public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsActivity_ViewBinding(SendGoodsActivity target, View source) {
    this.target = target;

    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", LinearLayout.class);
    // The field btnLogistic is bound to the view with ID sure_send_goods; renaming either side
    // requires updating the other to match.
    target.btnLogistic = Utils.findRequiredViewAsType(source, R.id.sure_send_goods, "field 'btnLogistic'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_send_goods_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBtn = null;
    target.btnLogistic = null;
    target.recyclerView = null;
  }
}
