/*
 * Lets a user set a new password for the login name passed in the launching intent's "loginName"
 * extra. onClick checks the two entries and posts the new password to the forgot-password
 * endpoint. mHandler dismisses the dialog; on replyCode "0" it returns RESULT_OK with the login
 * name in an extra and finishes, and otherwise it shows the server's message.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements
        View.OnClickListener {

	Button bt_confirm = null;
	EditText edt_againNewPassword = null;
	EditText edt_passWord = null;
	/**
	 * Replaced in onCreate by the intent extra, so it is null if the launcher omits it. It is sent
	 * as-is and handed back to the caller on success.
	 */
	String loginName = "";
    private ProgressDialog progressDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_reset_activity);
		loginName = getIntent().getStringExtra("loginName");
		initializeView();
		titleTxt.setText(R.string.retrieve);
		
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		bt_confirm.setOnClickListener(this);
		
		edt_passWord = (EditText) findViewById(R.id.edt_passWord);
		edt_againNewPassword = (EditText) findViewById(R.id.edt_againNewPassword);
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
		// super.onClick runs first, so any handling BaseActivity has for the clicked view still
		// happens.
		super.onClick(v);
		if (v.getId() == R.id.bt_confirm) {
			String newPassword = edt_passWord.getText().toString();
			String againPassword = edt_againNewPassword.getText().toString();
			// Comparing to "" is only an emptiness test: whitespace-only input passes and counts
			// toward the length check.
			if(newPassword.equalsIgnoreCase("") || againPassword.equalsIgnoreCase("")){
				showLongToast("新密码不能为空，请重新填写！");
			}else{
				int len = newPassword.length();
				if(len<6||len>18){
					showLongToast("密码长度为6到18位 ，请重新填写！");
				}else{
					// Unlike registration, the fields are left as typed on a mismatch.
					if(!newPassword.equals(againPassword)){
						showLongToast("两次输入的密码不一致，请重新填写！");
					}else{
						progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
						progressDialog.setOnDismissListener(this);
						progressDialog.setMessage("正在重新设置密码,请稍后...");
						progressDialog.show();
						// Id 1 is the only request this screen sends, so the handler never reads
						// "Who".
						netFunction = new NetFunction(mContext,mHandler,1);
					    RequestParams params = new RequestParams();
					    Map<String,String> map = new HashMap<String,String>();
				        map.put("loginName", loginName);
				        map.put("password", edt_passWord.getText().toString());
				        String reqStr = netFunction.getRegReqJsonStr(map);
					    params.put("requestJsonStr", reqStr);
					    netFunction.postStringRequest(NetRequest.modifyPasswordForForget,params); 
					}
				}
			}
		} 
	}

    private Handler mHandler = new Handler()
    {
            public void handleMessage(Message msg)
            {
                    super.handleMessage(msg);
                    if (progressDialog != null)
                    {
                            progressDialog.dismiss();
                    }
                    if (isNetError(msg))
                            return;
                    Bundle bd = msg.getData();
                    String jsonStr = bd.getString("string");
                    try
                    {
                            JSONObject jObject = new JSONObject(jsonStr);
                            // get throws JSONException when replyCode is absent, and the catch
                            // then reports the change as failed.
                            String code = jObject.get("replyCode").toString();
                            // replyMsg 缺失时按失败处理
                            jObject.get("replyMsg").toString();
                            if ("0".equals(code))
                            {
                            	showLongToast("修改密码成功,请重新登陆");
								Intent intent = new Intent();
								intent.putExtra("loginName", loginName);
								ResetPasswordActivity.this.setResult(RESULT_OK,intent);
								ResetPasswordActivity.this.finish();
                               
                            }
                            else
                            {
                                    // Any code other than "0" counts as failure and shows replyMsg
                                    // to the user.
                                    showShortToast(jObject.getString("replyMsg"));
                            }
                    }
                    catch (Exception e)
                    {
                    	showLongToast("修改密码失败");
                            e.printStackTrace();
                    }
            }
    };


}
