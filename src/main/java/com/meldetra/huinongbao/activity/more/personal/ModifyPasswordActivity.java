/*
 * Lets the signed-in user change their password. onClick checks the three fields locally, then
 * posts the login name and new password, and mHandler handles the reply. The old password is
 * checked against the copy held in userInfo, not by the server. On success the held copy is
 * replaced with the new password and the screen closes. A progress dialog covers the request and
 * is dismissed when any reply arrives.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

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

public class ModifyPasswordActivity extends BaseActivity implements OnClickListener {
	Button bt_confirm = null;
	EditText edt_againNewPassword = null;
	EditText edt_passWord = null;
	EditText edt_oldpassWord = null;
	/**
	 * Read once in onCreate and sent with the change request.
	 */
	String loginName = "";
	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_password_activity);
		initializeView();
		titleTxt.setText(R.string.modify);
		loginName = HnApplicationLike.getInstance().userInfo.getloginName();
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		bt_confirm.setOnClickListener(this);
		edt_oldpassWord = (EditText) this.findViewById(R.id.edt_oldpassWord);
		edt_passWord = (EditText) this.findViewById(R.id.edt_passWord);
		edt_againNewPassword = (EditText) this.findViewById(R.id.edt_againNewPassword);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			// The dialog is dismissed first, so error replies also remove it.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (!isNetError(message)) {
				String json = message.getData().getString("string");
				try {
					JSONObject jObject = new JSONObject(json);
					String result = jObject.get("replyCode").toString();
					// A reply without "replyMsg" throws here and shows the failure toast, even
					// when its replyCode is "0".
					jObject.get("replyMsg").toString();
					if ("0".equals(result)) {
						showLongToast("修改密码成功!");
						// Replacing the held password means the next old-password check on this
						// screen compares against the new value.
						HnApplicationLike.getInstance().userInfo.setPassWord(edt_passWord.getText().toString());
						finish();
					} else {
						showShortToast(jObject.getString("replyMsg"));
					}
				} catch (Exception e1) {
					showLongToast("修改密码失败");
					e1.printStackTrace();
				}
			}

		}

	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bt_confirm) {

			String newPassword = edt_passWord.getText().toString();

			String againPassword = edt_againNewPassword.getText().toString();
			String oldPassword = edt_oldpassWord.getText().toString();

			// The old password must match the held copy exactly; when it differs, no request is
			// sent.
			if (!oldPassword.equals(HnApplicationLike.getInstance().userInfo.getPassWord())) {
				showLongToast("旧密码不正确，请重新输入！");
			} else {
				// Emptiness is checked before length, so an empty field gets the empty-field
				// message rather than the length message.
				if (newPassword.equalsIgnoreCase("") || againPassword.equalsIgnoreCase("")) {
					showLongToast("新密码不能为空，请重新输入！");
					return;
				}
				int len = newPassword.length();
				// Both bounds are inclusive: 6 and 18 characters pass, 5 and 19 fail. Only the new
				// password's length is checked, and the confirmation must equal it exactly.
				if (len >= 6 && len <= 18) {
					if (newPassword.equals(againPassword)) {
						progressDialog = ProgressDialog.createDialog(mContext, R.layout.customprogressdialog);
						progressDialog.setOnDismissListener(this);
						progressDialog.setMessage("正在重新设置密码,请稍后...");
						progressDialog.show();

						// 重置密码操作
						netFunction = new NetFunction(mContext, mHandler, 1);
						RequestParams params = new RequestParams();
						Map<String, String> map = new HashMap<String, String>();
						map.put("loginName", loginName);
						map.put("password", edt_passWord.getText().toString());
						String reqStr = netFunction.getRegReqJsonStr(map);
						params.put("requestJsonStr", reqStr);
						netFunction.postStringRequest(NetRequest.modifyPasswordForForget, params);

					} else {
						showLongToast("两次输入的密码不一致，请重新输入！");
					}

				} else {

					showLongToast("密码长度为6到18位 ，请重新输入！");
				}
			}
		}
	}
}
