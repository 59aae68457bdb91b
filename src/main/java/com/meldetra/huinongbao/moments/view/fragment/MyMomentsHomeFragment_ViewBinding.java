/*
 * Looks up every view field of MyMomentsHomeFragment in an inflated layout and assigns it, and
 * ButterKnife.bind in the fragment finds this class by its name. The constructor runs on the UI
 * thread, fills each field from the source view by id, and fails if a view is missing or has the
 * wrong type. unbind nulls the same fields and may be called only once per instance.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.view.widget.ZoomInRefreshLayout;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;

public class MyMomentsHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private MyMomentsHomeFragment target;

  @UiThread
  public MyMomentsHomeFragment_ViewBinding(MyMomentsHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view cannot be cast
    // to the given class, and its message names the field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvMyLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_my_link_man, "field 'tvMyLinkMan'", TextView.class);
    // The field is a plain View, so the lookup needs no cast; findRequiredView still throws when
    // the id is missing.
    target.ivEdit = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.layUserInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_info, "field 'layUserInfo'", RelativeLayout.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.layFollow = Utils.findRequiredViewAsType(source, R.id.lay_follow, "field 'layFollow'", RelativeLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvAddFans = Utils.findRequiredViewAsType(source, R.id.tv_add_fans, "field 'tvAddFans'", TextView.class);
    target.tvFansStr = Utils.findRequiredViewAsType(source, R.id.tv_fans_str, "field 'tvFansStr'", TextView.class);
    target.layBeFollow = Utils.findRequiredViewAsType(source, R.id.lay_be_follow, "field 'layBeFollow'", RelativeLayout.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.tvAddBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_add_browse_num, "field 'tvAddBrowseNum'", TextView.class);
    target.tvBrowseStr = Utils.findRequiredViewAsType(source, R.id.tv_browse_str, "field 'tvBrowseStr'", TextView.class);
    target.layBrowse = Utils.findRequiredViewAsType(source, R.id.lay_browse, "field 'layBrowse'", RelativeLayout.class);
    target.layMenu = Utils.findRequiredViewAsType(source, R.id.lay_menu, "field 'layMenu'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ZoomInRefreshLayout.class);
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    target.flowLayoutTags = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags, "field 'flowLayoutTags'", FlowTagLayout.class);
    target.mineProduct = Utils.findRequiredViewAsType(source, R.id.mine_product, "field 'mineProduct'", TextView.class);
    target.mineRemark = Utils.findRequiredViewAsType(source, R.id.mine_remark, "field 'mineRemark'", TextView.class);
    target.remarkContent = Utils.findRequiredViewAsType(source, R.id.mine_remark_content, "field 'remarkContent'", TextView.class);
    // These fields are also declared as View, so any view type found under these ids is accepted.
    target.remarkLl = Utils.findRequiredView(source, R.id.mine_remark_ll, "field 'remarkLl'");
    target.minePublish = Utils.findRequiredView(source, R.id.mine_publish, "field 'minePublish'");
    target.mineCollection = Utils.findRequiredView(source, R.id.mine_collection, "field 'mineCollection'");
    target.mineDraft = Utils.findRequiredView(source, R.id.mine_draft, "field 'mineDraft'");
    target.awardRules = Utils.findRequiredView(source, R.id.award_rules, "field 'awardRules'");
    target.vipView = Utils.findRequiredViewAsType(source, R.id.tv_vip_view, "field 'vipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMomentsHomeFragment target = this.target;
    // A second call throws, and the fragment avoids this by nulling its Unbinder after the first
    // call in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so later calls fail at the check above.
    this.target = null;

    // Nulling each field lets the views be collected while the fragment lives on, and any later
    // access to these fields in the fragment sees null.
    target.ivHeader = null;
    target.tvMyLinkMan = null;
    target.ivEdit = null;
    target.tvIdentity = null;
    target.layUserInfo = null;
    target.tvAttentionNum = null;
    target.layFollow = null;
    target.tvFansNum = null;
    target.tvAddFans = null;
    target.tvFansStr = null;
    target.layBeFollow = null;
    target.tvBrowseNum = null;
    target.tvAddBrowseNum = null;
    target.tvBrowseStr = null;
    target.layBrowse = null;
    target.layMenu = null;
    target.swipeRefreshLayout = null;
    target.ivCertification = null;
    target.flowLayoutTags = null;
    target.mineProduct = null;
    target.mineRemark = null;
    target.remarkContent = null;
    target.remarkLl = null;
    target.minePublish = null;
    target.mineCollection = null;
    target.mineDraft = null;
    target.awardRules = null;
    target.vipView = null;
  }
}
