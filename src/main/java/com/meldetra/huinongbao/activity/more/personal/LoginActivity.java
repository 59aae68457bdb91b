/*
 * Shows a login form prefilled from saved preferences and sends the typed login name and password
 * to the login endpoint. A tap on widget212 opens a progress dialog and posts the request through
 * a NetFunction bound to mHandler. The handler later closes the dialog and parses the JSON reply.
 * On replyCode "0" it saves the credentials and ids to preferences, fills the application's
 * UserInfo, starts LoginService and finishes with RESULT_OK. The other two clickable views open
 * registration or password retrieval with request code 1, and onActivityResult closes this screen
 * when either returns.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.service.LoginService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	Button btRegister = null;
	Button btLogin = null;
	Button btGoback = null;
	EditText edtUser = null;
	EditText edtPassword = null;
	TextView txvRemPassword = null;
	private int FIND_PAS = 1111;
	/**
	 * Created anew on each login tap and null before the first one, which is why the handler
	 * checks it before dismissing.
	 */
	private ProgressDialog progressDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login_activity);
		initializeView();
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
	public void initializeView() {
		super.initializeView();
		btRegister = (Button) findViewById(R.id.widget211);
		btLogin = (Button) findViewById(R.id.widget212);
		edtUser = (EditText) findViewById(R.id.widget198);
		edtPassword = (EditText) findViewById(R.id.widget209);
		txvRemPassword = (TextView) findViewById(R.id.widget213);
		btRegister.setOnClickListener(this);
		btLogin.setOnClickListener(this);
		txvRemPassword.setOnClickListener(this);
		titleTxt.setText(R.string.login_text);
		//获取保存的用户信息
		SharedPreferences pre = getSharedPreferences();
		// These keys match the ones the handler writes after a successful login; with nothing
		// saved the null defaults leave both fields empty.
		String username = pre.getString("username", null);
		String password = pre.getString("password", null);
		edtUser.setText(username);
		edtPassword.setText(password);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.widget211) {
			Intent intent = new Intent(this,RegisterActivity.class);
			// Both launches use request code 1, so returning from either one closes this screen in
			// onActivityResult.
			startActivityForResult(intent, 1);
		} 
		else if (v.getId() == R.id.widget212) {
			progressDialog = ProgressDialog.createDialog(mContext, R.layout.customprogressdialog);
			progressDialog.setOnDismissListener(this);
			progressDialog.setMessage(mContext.getString(R.string.loginin));
			progressDialog.show();
			// Each tap builds a fresh NetFunction, so the reply for this request is delivered to
			// mHandler.
			netFunction = new NetFunction(mContext, mHandler, 0);
			RequestParams params = new RequestParams();
			Map<String, String> map = new HashMap<String, String>();
			map.put("loginName", edtUser.getText().toString());
			map.put("password", edtPassword.getText().toString());
			// The current time in milliseconds gives each request a new token value.
			map.put("token", String.valueOf(System.currentTimeMillis()));
			// The whole map is sent as one serialized string under the single parameter
			// requestJsonStr.
			String reqStr = netFunction.getRegReqJsonStr(map);
			params.put("requestJsonStr", reqStr);
			netFunction.postStringRequest(NetRequest.login, params);
		} 
		else if (v.getId() == R.id.widget213) {
			Intent intent = new Intent(this,RetrievePasswordActivity.class);
			startActivityForResult(intent, 1);
		} 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored, so even backing out of RegisterActivity (RESULT_CANCELED)
		// finishes this activity.
		if (requestCode == 1) {
			finish();
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
	
	/**
	 * Created during field initialization on the main thread, so replies are handled there and may
	 * touch the views.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			// When isNetError reports a failure, only the dialog is dismissed and no toast is
			// shown here.
			if(!isNetError(msg)){
				Bundle data = msg.getData();
				String result = "";
				try{
					data.getInt("Who");
					result = data.getString("string");
					JSONObject jsonobject = new JSONObject(result);
					String replyCode = jsonobject.getString("replyCode");
					jsonobject.getString("replyMsg");
					// Only the string "0" counts as success; any other reply code marks the
					// application as logged out.
					if ("0".equals(replyCode)) {
						SharedPreferences share = HnApplicationLike.getInstance().getSharedPreferences();
						SharedPreferences.Editor edit = share.edit();
						// Saved values are trimmed, while the request sent the raw field text.
						String userName = edtUser.getText().toString().trim();
						String password = edtPassword.getText().toString().trim();
						edit.putString("username", userName);
						edit.putString("password", password);
						UserInfo user = HnApplicationLike.getInstance().userInfo;
						user.setloginName(userName);
						user.setPassWord(password);
						// A missing ResultData key throws before commit, so no preference is
						// written, but UserInfo fields set before the throw keep their new values.
						user.setToken(jsonobject.getJSONObject("ResultData").getString("token"));
						user.setUserId(jsonobject.getJSONObject("ResultData").getString("userId"));
						edit.putString("userId", jsonobject.getJSONObject("ResultData").getString("userId"));
						user.setname(jsonobject.getJSONObject("ResultData").getString("userName"));
						user.settelephone(jsonobject.getJSONObject("ResultData").getString("mobilephone"));
						user.setaddress(jsonobject.getJSONObject("ResultData").getString("address"));
						user.setidentity(jsonobject.getJSONObject("ResultData").getString("userType"));
						user.setattestation(jsonobject.getJSONObject("ResultData").getString("realnameAuthStatus"));
						user.setOperateModel(jsonobject.getJSONObject("ResultData").getString("operateModel"));
						user.setShopId(jsonobject.getJSONObject("ResultData").getString("shopId"));
						logError(user.getShopId());
						edit.putString("shopId", user.getShopId());
						// All edits are written together here.
						edit.commit();
						HnApplicationLike.getInstance().setLogin(true);

						connectPushServer();
						Intent intent = new Intent(mContext, LoginService.class);
						startService(intent);
						// Set before finish so the launching activity receives RESULT_OK.
						setResult(RESULT_OK);
						showShortToast("登陆成功");
						finish();
					}else{
						HnApplicationLike.getInstance().setLogin(false);
						showShortToast("登陆失败");
					}
				}catch (Exception e) {
					showShortToast("登陆失败");
					logError("登录失败，服务器json返回：" + result);
				}
			}
		}
		
	};
}
