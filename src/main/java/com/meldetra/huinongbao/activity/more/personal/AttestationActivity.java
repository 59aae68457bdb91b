/*
 * Builds a real-name verification form in code and posts it to the server. onCreate picks the
 * company or personal key list from the "flag" extra (or, for 0, from the stored operating model).
 * It seeds each key's value from the "aList" extra by position and adds an EditText only for keys
 * in EDITABLE. submit reads the edited fields back, keeps the seeded values for the other keys and
 * sends the map through NetFunction. mHandler receives the reply and, on reply code "0", starts
 * LoginService and closes the screen.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.service.LoginService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证：flag 1 企业认证、2 个人认证（"aList" 为已提交的资料，顺序同认证预请求的应答），
 * 0 首次认证（经营模式 "2" 为企业，否则个人）。提交到 saveCompanyAuth / savePersonalAuth，
 * 成功后重新登录以刷新认证状态。
 */
public class AttestationActivity extends BaseActivity {

	/**
	 * Key order matters: item i of "aList" is stored under key i, so this order must match the
	 * list the caller passes.
	 */
	private static final String[] COMPANY = { "companyName", "userName", "mobilephone", "agrIds", "busLicenseNumber",
			"organizationCode", "address", "province", "city", "region", "busLicenseNumberPath",
			"organizationCodePath", "realnameAuthStatus" };
	private static final String[] PERSONAL = { "userName", "mobilephone", "agrIds", "address", "province", "city",
			"region", "identityCardPath", "identityCard", "realnameAuthStatus" };
	/**
	 * Only these keys get an input field; every other key is sent back with the value seeded from
	 * aList, or empty.
	 */
	private static final List<String> EDITABLE = java.util.Arrays.asList("companyName", "userName", "mobilephone",
			"busLicenseNumber", "organizationCode", "address", "identityCard");
	private static final Map<String, String> HINTS = new HashMap<String, String>();
	static {
		HINTS.put("companyName", "企业名称");
		HINTS.put("userName", "联系人");
		HINTS.put("mobilephone", "手机号码");
		HINTS.put("busLicenseNumber", "营业执照号");
		HINTS.put("organizationCode", "组织机构代码");
		HINTS.put("address", "详细地址");
		HINTS.put("identityCard", "身份证号");
	}

	private boolean company;
	private String[] keys;
	private final Map<String, String> values = new HashMap<String, String>();
	private final Map<String, EditText> edits = new HashMap<String, EditText>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int flag = getIntent().getIntExtra("flag", 0);
		// Flag 1 gives the company form and flag 2 the personal form; flag 0 gives the company
		// form only when the operating model is "2".
		company = flag == 1 || (flag == 0 && "2".equals(HnApplicationLike.getInstance().userInfo.getOperateModel()));
		keys = company ? COMPANY : PERSONAL;
		ArrayList<String> aList = getIntent().getStringArrayListExtra("aList");
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < keys.length; i++) {
			// A missing or short aList leaves the remaining keys empty rather than failing; for
			// example, 3 items for the 10 personal keys fill only userName, mobilephone and
			// agrIds.
			values.put(keys[i], aList != null && i < aList.size() ? aList.get(i) : "");
			if (EDITABLE.contains(keys[i])) {
				EditText edit = new EditText(this);
				edit.setHint(HINTS.get(keys[i]));
				edit.setText(values.get(keys[i]));
				if ("mobilephone".equals(keys[i])) {
					edit.setInputType(InputType.TYPE_CLASS_PHONE);
				}
				edits.put(keys[i], edit);
				form.addView(edit);
			}
		}
		Button submit = new Button(this);
		submit.setText("提交认证");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		form.addView(submit);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(form);
		setContentView(scroll);
		setTitle(company ? "企业认证" : "个人认证");
	}

	private void submit() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
		for (String key : keys) {
			EditText edit = edits.get(key);
			String value = edit != null ? edit.getText().toString().trim() : values.get(key);
			// An empty editable field stops the submit with a toast naming it; non-editable values
			// are not checked and may be empty.
			if (edit != null && isEmpty(value)) {
				showShortToast("请填写" + HINTS.get(key));
				return;
			}
			map.put(key, value);
		}
		// The status value travels in the key list but is removed before sending.
		map.remove("realnameAuthStatus");
		netFunction = new NetFunction(mContext, mHandler, 0);
		RequestParams params = new RequestParams();
		params.put("requestJsonStr", netFunction.getRegReqJsonStr(map));
		netFunction.postStringRequest(company ? NetRequest.saveCompanyAuth : NetRequest.savePersonalAuth, params);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// After the network-error check, the reply JSON is read from the message data under
			// "string"; a parse error or a missing replyCode shows the generic failure toast.
			if (isNetError(msg)) {
				showShortToast("网络异常，请稍后再试");
				return;
			}
			try {
				JSONObject reply = new JSONObject(msg.getData().getString("string"));
				if ("0".equals(reply.getString("replyCode"))) {
					startService(new Intent(mContext, LoginService.class));
					showShortToast("认证资料已提交，请等待审核");
					finish();
				} else {
					showShortToast(reply.optString("replyMsg", "提交失败"));
				}
			} catch (Exception e) {
				showShortToast("提交失败");
			}
		}
	};
}
