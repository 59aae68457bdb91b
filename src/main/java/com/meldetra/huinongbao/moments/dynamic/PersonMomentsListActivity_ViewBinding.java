/*
 * Connects the activity's @BindView fields to views looked up by id in a source view, and clears
 * them again on unbind. The one-argument constructor searches the whole window through its decor
 * view. Each lookup is required and throws when the id is absent, naming the field in the message.
 * unbind drops the target before nulling the fields, so a second call fails fast instead of
 * repeating the work.
 */
package com.meldetra.huinongbao.moments.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class PersonMomentsListActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
	 */
	private PersonMomentsListActivity target;

	@UiThread
	public PersonMomentsListActivity_ViewBinding(PersonMomentsListActivity target) {
		// The decor view holds the activity's entire content, so every id in the layout is
		// reachable.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonMomentsListActivity_ViewBinding(PersonMomentsListActivity target, View source) {
		this.target = target;

		// Each call checks both that the id exists and that the view has the field's type;
		// ivHeader must be a CircleImageView.
		target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
		target.tvMyLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_my_link_man, "field 'tvMyLinkMan'", TextView.class);
		target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
		target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
		target.layUserInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_info, "field 'layUserInfo'", RelativeLayout.class);
		target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
		target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
		target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_follower_num, "field 'tvFansNum'", TextView.class);
		target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
		// personalShop, userInfoView and menusView are plain View fields, so they are found
		// without a type check.
		target.personalShop = Utils.findRequiredView(source, R.id.rl_personal_shop, "field 'personalShop'");
		target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
		target.flowLayoutTags = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags, "field 'flowLayoutTags'", FlowTagLayout.class);
		target.vipView = Utils.findRequiredViewAsType(source, R.id.tv_vip_view, "field 'vipView'", TextView.class);
		target.infoProduct = Utils.findRequiredViewAsType(source, R.id.info_product, "field 'infoProduct'", TextView.class);
		target.infoRemark = Utils.findRequiredViewAsType(source, R.id.info_remark, "field 'infoRemark'", TextView.class);
		target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_topic, "field 'topicTabLayout'", CommonTabLayout.class);
		target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
		target.header = Utils.findRequiredViewAsType(source, R.id.abl_header, "field 'header'", AppBarLayout.class);
		// The id "toolbar" is bound to a CoordinatorLayout field, and the activity attaches its
		// pre-draw listener to that view.
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.userInfoView = Utils.findRequiredView(source, R.id.view_user_info, "field 'userInfoView'");
		target.menusView = Utils.findRequiredView(source, R.id.ll_menus, "field 'menusView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonMomentsListActivity target = this.target;
		// A second unbind lands here, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are all null, so no code may touch them once
		// onDestroy has unbound.
		target.ivHeader = null;
		target.tvMyLinkMan = null;
		target.tvFollow = null;
		target.tvIdentity = null;
		target.layUserInfo = null;
		target.tvLikeNum = null;
		target.tvFollowNum = null;
		target.tvFansNum = null;
		target.viewPage = null;
		target.personalShop = null;
		target.ivCertification = null;
		target.flowLayoutTags = null;
		target.vipView = null;
		target.infoProduct = null;
		target.infoRemark = null;
		target.topicTabLayout = null;
		target.back = null;
		target.header = null;
		target.coordinatorLayout = null;
		target.userInfoView = null;
		target.menusView = null;
	}
}
