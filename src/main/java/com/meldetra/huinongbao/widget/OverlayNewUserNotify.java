/*
 * Builds a floating notification panel from an OverlayBean, showing an icon, a title, a list of
 * key/value rows and a row of buttons. The constructor only inflates the layout and binds views,
 * so setOverlayBean must be called afterwards to fill them. Every button click removes this view
 * through the activity's WindowManager, logs an "ignore" or "click" statistics event, and then
 * redirects using the button's jump link. A "我知道了" dismiss button is always placed first, ahead of
 * any buttons from the bean.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.HeadImageView;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.push.bean.OverlayBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浮层通知
 */
public class OverlayNewUserNotify extends LinearLayout {
	private static final String TAG = "OverlayNewUserNotify";
	private HeadImageView icon; //图标
	private TextView titleTV;

	private RecyclerView mRecycleView; //中间的列表
	private MyAdapter unitAdapter;

	private TextView iKnowTv;
	private View seeDetailTv;

	/**
	 * Receives the buttons and the spacers between them, in that order, as the button row.
	 */
	private LinearLayout container_button;


	public OverlayNewUserNotify(@NonNull Activity activity) {
		this(activity, null);
	}

	public OverlayNewUserNotify(@NonNull Activity activity, @Nullable AttributeSet attrs) {
		this(activity, attrs, 0);
	}

	public OverlayNewUserNotify(@NonNull Activity activity, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(activity, attrs, defStyleAttr);
		initViews(activity);
	}



	private void initViews(Activity activity) {
		// Passing this as the parent attaches the inflated children directly to this LinearLayout.
		View      rootView = LayoutInflater.from(activity).inflate(R.layout.overlay_new_user_notify, this);
		icon = rootView.findViewById(R.id.icon);
		titleTV = rootView.findViewById(R.id.title);
		mRecycleView = rootView.findViewById(R.id.price_unit_recycleView);
		mRecycleView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
		container_button = rootView.findViewById(R.id.container_button);
	}

	/**
	 * If either argument is null it returns at once, so the views keep their inflated defaults.
	 */
	public void setOverlayBean(final Activity activity, final OverlayBean overlayBean) {
		if (activity == null) {
			return;
		}
		if (overlayBean == null) {
			return;
		}
		// An empty icon URL falls back to the bundled app logo instead of loading through Glide.
		if (!StringUtils.isEmpty(overlayBean.getIcon())){
			GlideApp.with(activity).load(overlayBean.getIcon()).into(icon);
		}else {
			icon.setImageResource(R.drawable.app_logo);
		}

		titleTV.setText(overlayBean.getTitle());//标题
		// A "push_notice" event is logged on every call, keyed by the title (null becomes "").
		StatisticsHelper.trackEvent("push_notice", "jumpUrl", StringUtils.nullToEmpty(overlayBean.getTitle()));

		List<OverlayBean.ContentBean> content = overlayBean.getContent();

		unitAdapter = new MyAdapter(R.layout.item_overlay_notify, content);
		mRecycleView.setAdapter(unitAdapter);

		List<OverlayBean.ButtonBean> button = overlayBean.getButton();

		// A null button list is replaced so that the dismiss button below can still be added.
		if (button == null){
			button = new ArrayList<>();
		}

		// Its jump link is set to the same text as its title, and the click handler matches on
		// that text to log "ignore" instead of "click".
		OverlayBean.ButtonBean buttonBean0 = new OverlayBean.ButtonBean();
		buttonBean0.setTitle("我知道了");
		buttonBean0.setJumpLink("我知道了");
		// When the bean supplied a list, this inserts into that same list object rather than into
		// a copy.
		button.add(0,buttonBean0);

		int    size   = button.size();
		// A single params object is shared by all buttons. Width 0 with weight 1 splits the row
		// evenly, so the dismiss button plus two server buttons each get a third of the width left
		// after the spacers.
		LayoutParams params = new LayoutParams(0, UiUtil.dpToPx(35.0F));
		params.weight = 1;
		for (int i = 0; i < size; i++) {
			final OverlayBean.ButtonBean buttonBean = button.get(i);
			TextView       textView   = new TextView(activity);
			textView.setLayoutParams(params);
			// Only the first button, the dismiss one, gets the white style; the others are green
			// with white text.
			if (i==0){
				textView.setBackgroundResource(R.drawable.shape_white_rect_corner_20);
				textView.setTextColor(Color.parseColor("#222222"));
			}else {
				textView.setBackgroundResource(R.drawable.green_btn_radius_bg);
				textView.setTextColor(Color.parseColor("#FFFFFFFF"));
			}

			textView.setText(buttonBean.getTitle());
			textView.setTextSize(15F);
			textView.setGravity(Gravity.CENTER);
			container_button.addView(textView);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//将浮层View移除
					WindowManager my_wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
					// The overlay is removed before logging and redirecting, so this view must
					// have been added through this activity's WindowManager.
					my_wm.removeViewImmediate(OverlayNewUserNotify.this);
					if (StringUtils.nullToEmpty(buttonBean.getJumpLink()).equals("我知道了")){//单击我知道了统计
						if (overlayBean!=null){
							StatisticsHelper.trackEvent("push_notice_ignore", "jumpUrl", StringUtils.nullToEmpty(overlayBean.getTitle()));
						}
					}else {//点击跳转统计
						if (overlayBean != null) {
							Map<String, String> statistics_map = new HashMap<>();
							// When the button has no jump link, the title is logged as jumpUrl
							// instead.
							statistics_map.put("jumpUrl", StringUtils.nullToEmpty(StringUtils.isEmpty(buttonBean.getJumpLink())? overlayBean.getTitle() : buttonBean.getJumpLink()));
							statistics_map.put("title", StringUtils.nullToEmpty(overlayBean.getTitle()));
							StatisticsHelper.trackEventWithMap("push_notice_click", statistics_map);
						}
					}
					// Runs for both branches, so the dismiss button also passes its "我知道了" link to
					// the redirect.
					RedirectActivityUtil.redirectActivity(activity, buttonBean.getJumpLink());
				}
			});
			// Stops after the last button so no trailing spacer is added. With three buttons the
			// row becomes button, space, button, space, button.
			if (i == size-1){
				return;
			}
			// The spacer is 45 pixels wide, not dp, and fills the row height.
			LayoutParams space_param = new LayoutParams(45, ViewGroup.LayoutParams.MATCH_PARENT);
			Space space = new Space(activity);
			space.setLayoutParams(space_param);
			container_button.addView(space);
		}
	}

	class MyAdapter extends BaseQuickAdapter2<OverlayBean.ContentBean, BaseViewHolder2> {

		public MyAdapter(int layoutResId, @Nullable List<OverlayBean.ContentBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder2 helper, OverlayBean.ContentBean item) {
			// An empty key hides the key view, so the row shows only its value.
			if (TextUtils.isEmpty(item.getKey())) {
				helper.setVisible(R.id.tv_key, false);
			} else {
				helper.setText(R.id.tv_key, item.getKey());
				helper.setVisible(R.id.tv_key, true);
			}

			helper.setText(R.id.tv_desc,item.getValue());

			// parseColor throws on a missing or malformed colour string, and the row then falls
			// back to dark grey.
			try {
				helper.setTextColor(R.id.tv_desc, Color.parseColor(item.getValueColor()));
			}catch (Exception e){
				helper.setTextColor(R.id.tv_desc, Color.parseColor("#FF222222"));
			}
		}
	}
}
