/*
 * Connects MassSendToFragment's view fields to its inflated layout and later releases them. The
 * constructor looks up each bound id in the source view and assigns it to the matching field, and
 * unbind sets all of those fields back to null. ButterKnife.bind in the fragment's onCreateView
 * returns this Unbinder, and onDestroyView calls unbind on it.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MassSendToFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MassSendToFragment target;

  @UiThread
  public MassSendToFragment_ViewBinding(MassSendToFragment target, View source) {
    this.target = target;

    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.btnCreateMass = Utils.findRequiredViewAsType(source, R.id.btn_create_mass, "field 'btnCreateMass'", Button.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", RelativeLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSubIps = Utils.findRequiredViewAsType(source, R.id.tv_sub_ips, "field 'tvSubIps'", TextView.class);
    target.noDataTips1 = Utils.findRequiredViewAsType(source, R.id.no_data_tips1, "field 'noDataTips1'", LinearLayout.class);
    target.toPublish = Utils.findRequiredViewAsType(source, R.id.to_publish, "field 'toPublish'", TextView.class);
    // cb_rl is declared as a plain View, so it is looked up without a type check.
    target.cb_rl = Utils.findRequiredView(source, R.id.cb_rl, "field 'cb_rl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MassSendToFragment target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references, so any later access to these
    // fields sees null.
    target.rvRecycleview = null;
    target.swp = null;
    target.llNoData = null;
    target.textView5 = null;
    target.cbAll = null;
    target.tvSelectAll = null;
    target.btnCreateMass = null;
    target.layBottom = null;
    target.noDataIcon = null;
    target.tvTips = null;
    target.tvSubIps = null;
    target.noDataTips1 = null;
    target.toPublish = null;
    target.cb_rl = null;
  }
}
