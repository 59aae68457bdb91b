/*
 * Shows the details of one purchase request, identified by the intent extra id. Each onResume
 * refreshes the login state. It then either renders a reply kept in a static map shared by all
 * instances, or posts a query whose reply mHandler parses, renders and stores in that map.
 * setContent fills the text views and shows or masks the phone number depending on login state.
 * Because rendering repeats on every resume, the number appears after the user comes back from the
 * login screen.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求的详细信息
 *
 */
public class BuyInfoActivity extends BaseActivity {
	private TextView tv_publishdate, tv_endTime, tv_weight, tv_xunjia,
			tv_danjia, tv_describe, tv_contactman, tv_contactnumber, tv_place;
	/**
	 * Assigned only in the telephoneBaojia branch while logged in; callBtn dials whatever it holds
	 * at that moment.
	 */
	private String phoneNum;
	private Button baoJia;
	/**
	 * Refreshed in onResume and read by both setContent and the call button.
	 */
	boolean isLogin = false;
	/**
	 * Static, so cached items outlive this activity and are reused by later instances for the same
	 * id; nothing in this class removes entries.
	 */
	private static Map<String, JSONObject> map = new HashMap<String, JSONObject>();
	private LinearLayout loading;
	private ScrollView mainContent;

	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_buyinfo);
		btnBack = (Button) findViewById(R.id.goBack);
		btnBack.setOnClickListener(this);
		// 初始化控件
		initializeView();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.telephoneBaojia:
			// When logged out the user is sent to LoginActivity. On return, onResume reads the
			// login state again and re-renders, which unmasks the number.
			if (!isLogin) {
				this.showShortToast("您还未登陆系统，请先登陆才能询价");
				Intent intent = new Intent(this, LoginActivity.class);// 跳转到登陆界面登陆
				startActivity(intent);
			} else {
				// Reads the number back from the view, which holds the real number only when
				// setContent ran while logged in.
				phoneNum = tv_contactnumber.getText().toString();
				Uri uri = Uri.parse("tel:" + phoneNum);
				Intent it = new Intent(Intent.ACTION_CALL, uri);
				startActivity(it);
			}
			break;
		case R.id.cancelBtn:
			dialog.dismiss();
			break;
		case R.id.callBtn:
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNum));
			startActivity(intent);
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLogin = HnApplicationLike.getInstance().isLogin();// 如果登陆系统则显示电话号码
		String infoId = getIntent().getStringExtra("id");
		JSONObject ret = map.get(infoId);
		// On a cache miss, the local map declared below shadows the static cache and only builds
		// the request body.
		if (ret == null) {
			netFunction = new NetFunction(mContext, mHandler, 0);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("infoId", infoId);
			// token is the current time in milliseconds.
			map.put("token", String.valueOf(System.currentTimeMillis()));
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.queryRequireDetail, params);
		} else {
			try {
				// A cached item has already passed setContent once, since mHandler stores it only
				// after rendering succeeds.
				setContent(ret);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 初始化控件
	@Override
	protected void initializeView() {
		super.initializeView();
        
		dialog = new Dialog(this, R.style.CommonDialog);
		dialog.setContentView(R.layout.phone_question);// 加载对话框的布局文件
		tv_publishdate = (TextView) findViewById(R.id.publishdate);
		tv_endTime = (TextView) findViewById(R.id.validatetime);
		tv_weight = (TextView) findViewById(R.id.tv_weight);
		tv_xunjia = (TextView) findViewById(R.id.tv_xunjia);
		tv_danjia = (TextView) findViewById(R.id.tv_price);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_contactman = (TextView) findViewById(R.id.contactman);
		tv_contactnumber = (TextView) findViewById(R.id.tv_contactnumber);
		tv_place = (TextView) findViewById(R.id.tv_place);
		baoJia = (Button) findViewById(R.id.telephoneBaojia);
		// The dialog's buttons use this activity's onClick and are told apart there by view id.
		Button call = (Button) dialog.findViewById(R.id.callBtn);
		Button cancel = (Button) dialog.findViewById(R.id.cancelBtn);
		baoJia.setOnClickListener(this);
		call.setOnClickListener(this);
		cancel.setOnClickListener(this);
		loading = (LinearLayout) findViewById(R.id.loadingMsg);
		mainContent = (ScrollView) findViewById(R.id.mainContent);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The loading panel is swapped for the content view on every reply, whether or not it
			// is an error.
			loading.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
			if (!isNetError(msg)) {
				String message = msg.getData().getString("string");
				logInfo(message);
				try {
					JSONObject jsonObject = new JSONObject(message);
					String replyCode = jsonObject.getString("replyCode");
					String repMsg = jsonObject.getString("replyMsg");
					// Only replyCode 0 renders and caches, and -1 shows replyMsg as a toast. Any
					// other code changes nothing beyond the panel swap.
					if ("0".equals(replyCode)) {
						JSONObject resultData = jsonObject
								.getJSONObject("ResultData");
						JSONObject requireItem = resultData
								.getJSONObject("requireItem");
						String infoId = requireItem.getString("infoId");
						// Rendered before caching, so an item whose fields fail to read is not
						// stored and is requested again on the next resume.
						setContent(requireItem);
						map.put(infoId, requireItem);
					} else if ("-1".equals(replyCode)) {
						showShortToast(repMsg);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
	};

	@SuppressWarnings("unused")
	private void setContent(JSONObject requireItem) throws JSONException {

		// Every key is read with getString before any view is touched, so a missing key throws
		// JSONException and leaves all views unchanged.
		String infoCity = requireItem.getString("infoCity");

		String infoDesc = requireItem.getString("infoDesc");
		String infoEndTime = requireItem.getString("infoEndTime");
		String infoName = requireItem.getString("infoName");// 供求名称
		String infoNum = requireItem.getString("infoNum");// 交易量

		String infoPrice = requireItem.getString("infoPrice");
		String infoStartTime = requireItem.getString("infoStartTime");
		String infoUser = requireItem.getString("infoUser");
		String infoUserMobile = requireItem.getString("infoUserMobile");
		String offerNum = requireItem.getString("offerNum");// 询价次数

		// 设置内容
		tv_publishdate.setText(infoStartTime);
		tv_endTime.setText(infoEndTime);// 到期时间
		// Any quantity whose text begins with the character 0, for example 0, is shown as 大量求购.
		if (infoNum.startsWith("0")) {
			infoNum = "大量求购";
		}
		tv_weight.setText(infoNum);// 购买量
		tv_xunjia.setText(offerNum + "次");
		// The price is expected as amount/unit, so "0/斤" becomes 面议. Without a "/", the price is
		// shown as it is.
		if (infoPrice.indexOf("/") >= 0
				&& infoPrice.substring(0, infoPrice.indexOf("/")).equals("0")) {
			infoPrice = "面议";
		}
		tv_danjia.setText(infoPrice);// 单价
		tv_describe.setText(infoDesc);
		tv_contactman.setText(infoUser);
		// When Util.isEmpty reports no mobile number, the call button is hidden. Nothing here
		// makes it visible again.
		if (Util.isEmpty(infoUserMobile)) {
			baoJia.setVisibility(View.GONE);
		}
		if (isLogin) {
			tv_contactnumber.setText(infoUserMobile);
		} else {
			// Logged-out users see asterisks; the call branch in onClick reads this view only when
			// logged in.
			tv_contactnumber.setText("*********");
		}
		tv_place.setText(infoCity);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the dialog when the activity leaves the foreground, so it is not left open over a
		// paused screen.
		dialog.dismiss();
	}

}
