/*
 * Lets a logged-in buyer confirm their phone by SMS code so the account can switch to seller. The
 * send button posts the phone number to the send-code request, and MyReceiver fills the code field
 * when an ACTION_HN_SMS broadcast arrives. The submit button posts the code with the stored login
 * name and user id. mHandler tells the two replies apart by the Who value, 1 for send and 2 for
 * submit. On a "0" submit reply it marks the user as identity "11", returns RESULT_OK with index 1
 * and finishes.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Descriptions: 买家登陆入驻形象页面
 */
public class BuyerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Broadcast action for an incoming code; its "Number" extra is copied into edtSecurity.
	 */
	static final String ACTION_HN_SMS = "com.huinong.sms";
	Button btSend = null;
	Button btBuyer = null;
	EditText edtPhone = null;
	EditText edtSecurity = null;
	/**
	 * Created only on submit; mHandler dismisses it on any reply, including send-code replies when
	 * it already exists.
	 */
	private ProgressDialog progressDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyer_activity);
		btSend = (Button) findViewById(R.id.btSecurity);
		btBuyer = (Button) findViewById(R.id.btBuyer);
		edtPhone = (EditText) findViewById(R.id.edtphone);
		edtSecurity = (EditText) findViewById(R.id.edtpNumer);
		btSend.setOnClickListener(this);
		btBuyer.setOnClickListener(this);
		initializeView();
		titleTxt.setText(R.string.buyer);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_HN_SMS);
		// The receiver is registered in onCreate, so a code broadcast fills the field without the
		// user typing it.
		registerReceiver(new MyReceiver(), filter);
		// The phone field starts with the login name, which is then sent as the mobile number
		// unless the user edits it.
		edtPhone.setText(HnApplicationLike.getInstance().userInfo.getloginName());
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btSecurity) {
			if (isPhoneNumber(edtPhone.getText().toString())) {
				// Id 1 is what mHandler later reads back as Who to recognise the send-code reply.
				netFunction = new NetFunction(mContext, mHandler, 1);
				Map<String, String> map = new HashMap<String, String>();
				map.put("mobilephone", edtPhone.getText().toString());
				// The token is the current time in milliseconds as a decimal string.
				map.put("token", String.valueOf(System.currentTimeMillis()));
				// The map becomes one JSON string, posted under the single form key
				// requestJsonStr.
				String reqStr = netFunction.getRegReqJsonStr(map);
				RequestParams params = new RequestParams();
				params.put("requestJsonStr", reqStr);
				netFunction.postStringRequest(NetRequest.sendTelValidateCode,
						params);
				// Shown as soon as the request is posted; mHandler reports the reply only when it
				// is "-1".
				showLongToast("短信发送中，请稍后！");
			} else {
				Toast.makeText(mContext, "请输入正确的电话号码！", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (v.getId() == R.id.btBuyer) {
			// Id 2 marks the submit reply; it is created before the empty check, so an empty code
			// sends nothing.
			netFunction = new NetFunction(mContext, mHandler, 2);
			Map<String, String> map = new HashMap<String, String>();
			String tmptelValidateCode=edtSecurity.getText().toString();
			// Only a truly empty field is rejected; a code of spaces is still submitted.
			if(tmptelValidateCode.equalsIgnoreCase("")){
				showLongToast("验证码不能为空，再次获取验证码！");
				return;
			}
			
			progressDialog = ProgressDialog.createDialog(this,
					R.layout.customprogressdialog);
			progressDialog.setOnDismissListener(this);
			progressDialog.setMessage(getStr(R.string.doing_info));
			progressDialog.show();
			// Login name and user id come from the app-wide user info, not from the phone field,
			// so editing that field affects only the send step.
			map.put("loginName", HnApplicationLike.getInstance().userInfo
					.getloginName());
			map.put("telValidateCode", tmptelValidateCode);
			map.put("userId", HnApplicationLike.getInstance().userInfo.getUserId());
			String reqStr = netFunction.getRegReqJsonStr(map);
			RequestParams params = new RequestParams();
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.buyer2sellerAftTelValidate,
					params);

		}
		// Runs after either button's handling, so the base class still sees every click.
		super.onClick(v);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed before any check, so a failed or unparsable reply still closes the dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (!isNetError(msg)) {
				Bundle bundle = msg.getData();
				int who = bundle.getInt("Who");
				String returnString = bundle.getString("string");
				try {
					JSONObject jObject = new JSONObject(returnString);
					// get().toString() lets a numeric or string replyCode compare as text; a
					// missing key throws into the catch and the reply is dropped silently.
					String result = jObject.get("replyCode").toString();
					String resultMsg = jObject.get("replyMsg").toString();
					switch (who) {
					case 1:
						if ("-1".equalsIgnoreCase(result)) {
							showLongToast(resultMsg);
						}
						break;
					 case 2:
					 if ("-1".equalsIgnoreCase(result)) {
					 showLongToast(resultMsg);
					 } else if ("0".equalsIgnoreCase(result)) {
					 showLongToast("提交成功！");
					 Intent intent=new Intent();
					 intent.putExtra("index", 1);
					 setResult(RESULT_OK, intent);
					 HnApplicationLike.getInstance().userInfo.setidentity("11");
					 finish();
					
					 }
					 break;
					default:
						break;
					}

				} catch (Exception e) {
					// A reply that fails to parse is ignored with no message to the user.
					return;
				}
			}
		}
	};

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Only the code field changes; the broadcast may arrive whether or not a code was
			// requested here.
			if (intent != null) {
				String Number = intent.getStringExtra("Number");
				edtSecurity.setText(Number);
			}
		}

	}
}
