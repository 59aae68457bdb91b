/*
 * Shows a grid of six image buttons that lead to the "more" sections. The grid adapter receives
 * mHandler, and each handled message carries the pressed button's position in msg.obj. mHandler
 * turns that position into the matching screen, and sends users who are not logged in to the login
 * screen for feedback and the personal center. The sixth button opens a call dialog, whose call
 * and cancel buttons route back to onClick. onPause closes that dialog if it is still showing.
 */
package com.meldetra.huinongbao.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.more.consultation.ConsultMainActivity;
import com.meldetra.huinongbao.activity.more.news.NewsActivity;
import com.meldetra.huinongbao.activity.more.personal.BuyerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.ImageButtonAdpter;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.more.personal.SellerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.UpdateAppActivity;

public class MoreMainActivity extends BaseActivity {
	private GridView gridView;
	private Dialog dialog;

	/**
	 * Array order fixes the handler's indices. The first image maps to case 0, and so on through
	 * case 5.
	 */
	private int[] images = new int[] { R.drawable.zjzx_imagebutton_bg,
			R.drawable.xwzx_imagebutton_bg, R.drawable.bbgx_imagebutton_bg,
			R.drawable.yjfk_imagebutton_bg, R.drawable.grzx_imagebutton_bg,
			R.drawable.lxkf_imagebutton_bg };

	// 响应view消息，imagebutton点击时触发的事件
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Going through String.valueOf accepts either an Integer or a numeric String in obj. A
			// non-numeric value throws NumberFormatException.
			int index = Integer.parseInt(String.valueOf(msg.obj));
			switch (index) {
			// 专家咨询
			case 0:
				startActivity(new Intent(MoreMainActivity.this
						.getApplicationContext(), ConsultMainActivity.class));
				break;
			// 行业资讯
			case 1:
				startActivity(new Intent(MoreMainActivity.this
						.getApplicationContext(), NewsActivity.class));
				break;
			// 版本更新
			case 2:
				startActivity(new Intent(MoreMainActivity.this
						.getApplicationContext(), UpdateAppActivity.class));
				break;
			// 意见反馈
			case 3:
				if (HnApplicationLike.getInstance().isLogin()) {
					startActivity(new Intent(MoreMainActivity.this
							.getApplicationContext(), FeedBackActivity.class));
				} else {

					showLongToast("目前您未登录系统，请登录系统进入意见反馈界面！");
					startActivity(new Intent(MoreMainActivity.this
							.getApplicationContext(), LoginActivity.class));

				}

				break;
			// 个人中心
			case 4:
				if (HnApplicationLike.getInstance().isLogin()) {

					// Identity "11" opens the seller page and "12" the buyer page. Any other
					// identity does nothing.
					if (HnApplicationLike.getInstance().userInfo.getidentity()
							.equalsIgnoreCase("11")) {
						startActivity(new Intent(MoreMainActivity.this
								.getApplicationContext(),
								SellerInfoActivity.class));
					} else if (HnApplicationLike.getInstance().userInfo
							.getidentity().equalsIgnoreCase("12")) {
						startActivity(new Intent(MoreMainActivity.this
								.getApplicationContext(),
								BuyerInfoActivity.class));
					}

				} else {

					showLongToast("目前您未登录系统，请登录系统进入个人中心界面！");
					startActivity(new Intent(MoreMainActivity.this
							.getApplicationContext(), LoginActivity.class));

				}
				break;

			// 联系客服
			case 5:
				// Kept in a field so that the cancel button and onPause can dismiss it. A new
				// dialog replaces the field on each press.
				dialog = new Dialog(mContext, R.style.CommonDialog);
				dialog.setContentView(R.layout.phone_question);
				
				Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
				Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
				callBtn.setOnClickListener(MoreMainActivity.this);
				cancelBtn.setOnClickListener(MoreMainActivity.this);
				TextView tv = (TextView) dialog.findViewById(R.id.telephoneask);
				tv.setText(R.string.callDetail);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more_activity);
		initializeView();
	}

	@Override
	public void initializeView() {
		super.initializeView();
		gridView = (GridView) findViewById(R.id.gridView1);
		ImageButtonAdpter imgAdpter = new ImageButtonAdpter(this, mHandler,
				images);
		gridView.setAdapter(imgAdpter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.callBtn:
			// ACTION_CALL dials the service number directly instead of opening the dialer, which
			// needs the CALL_PHONE permission.
			Intent intent = new Intent(
					"android.intent.action.CALL",	
					Uri.parse("tel:"	
							+ getResources().getString(
									R.string.custom_service_pho_tel)));
			startActivity(intent);
			break;
		case R.id.cancelBtn:
			// The cancel button only exists inside the dialog, so dialog is set whenever this case
			// runs.
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Closing the dialog on pause keeps it from outliving the activity's window, for example
		// after the call screen takes over.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
