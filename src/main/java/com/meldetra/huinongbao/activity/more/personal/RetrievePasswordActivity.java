/*
 * Lets a user prove they own a phone number with an SMS code before resetting a password. Tapping
 * the send button posts the number to the send-code endpoint with tag 1. Tapping the retrieve
 * button posts the number and the typed code to the validate endpoint with tag 2. Both replies
 * arrive on mHandler, which reads the tag from the "Who" entry and, on replyCode "0", either shows
 * a toast or opens ResetPasswordActivity and finishes. MyReceiver, registered in onCreate, copies
 * a code delivered by broadcast into the code field.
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
 * 找回密码
 * @ClassName: RetrievePasswordActivity
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action MyReceiver listens for; the sender must put the code in a "Number" extra.
     */
    static final String ACTION_HN_SMS = "com.huinong.sms";
    private static String validCode = "";
    /**
     * Replaced on every send or verify click, and dismissed by mHandler as soon as any reply
     * arrives.
     */
    private ProgressDialog progressDialog = null;
    Button btSend = null;
    Button btRetrieve = null;
    Button btGoback = null;
    EditText edtPhone = null;
    EditText edtSecurity = null;
    /**
     * Request code that onActivityResult matches before forwarding a returned result.
     */
    private int FIND_PAS = 1111;
    
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_retrieve_activity);
        initializeView();
        titleTxt.setText(R.string.retrieve);
        btSend = (Button)findViewById(R.id.btSecurity);
    	btRetrieve = (Button)findViewById(R.id.btretrieve);
    	edtPhone = (EditText)findViewById(R.id.edtphone);
    	edtSecurity = (EditText)findViewById(R.id.edtpNumer);
    	//栏头返回Id
    	btGoback = (Button)findViewById(R.id.goBack);
    	// Fills the phone field from the user held on the application object; the user can still
    	// edit it before sending.
    	String phone =  HnApplicationLike.getInstance().userInfo.gettelephone();
    	edtPhone.setText(phone);
        btSend.setOnClickListener(this);
        btRetrieve.setOnClickListener(this);
        btGoback.setOnClickListener(this);
        
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_HN_SMS);
		// The receiver is an inner class, so it writes straight into edtSecurity of this activity.
		registerReceiver(new MyReceiver(), filter);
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
    public void onClick(View v)
    {
    	if(v.getId() == R.id.btSecurity)
    	{
    		String phone = edtPhone.getText().toString();
    		// The same check guards both buttons, so a rejected number posts no request and shows
    		// no dialog.
    		if(!isPhoneNumber(phone))
    		{
    			showLongToast("请输入正确的电话号码！");
    			
    		}else {
    			
    			
    			progressDialog = ProgressDialog.createDialog(mContext, R.layout.customprogressdialog);
    			progressDialog.setOnDismissListener(this);
    			progressDialog.setMessage("正在发送验证码请求,请稍后...");
    			// 获取验证码
    			progressDialog.show();
    			// Tag 1 comes back as the reply's "Who" value and selects the send-code branch in
    			// mHandler.
    			netFunction = new NetFunction(mContext, mHandler, 1);
    			String reqStr;
    			Map<String, String> map = new HashMap<String, String>();
    			map.put("mobilephone", edtPhone.getText().toString());
    			// getRegReqJsonStr wraps the map into one JSON string, which is sent as the single
    			// requestJsonStr form field.
    			reqStr = netFunction.getRegReqJsonStr(map);
    			RequestParams params = new RequestParams();
    			params.put("requestJsonStr", reqStr);  			
    			netFunction.postStringRequest(NetRequest.sendTelValidateCode, params);
    			showShortToast("短信发送中，请稍后！");
    		}
    		
    	}else if(v.getId() == R.id.btretrieve)
    	{
    		
    		String phone = edtPhone.getText().toString();
    		if(!isPhoneNumber(phone))
    		{
    			showLongToast("请输入正确的电话号码！");
    			
    		}else {
    			progressDialog = ProgressDialog.createDialog(mContext, R.layout.customprogressdialog);
    			progressDialog.setOnDismissListener(this);
    			progressDialog.setMessage("正在验证,请稍后...");
    			progressDialog.show();
    			// Tag 2 routes the reply to the verify branch; the code is sent as typed, even
    			// when empty, and only the server checks it.
    			netFunction = new NetFunction(mContext, mHandler, 2);
    			RequestParams params = new RequestParams();
                String reqStr;
    			Map<String, String> map = new HashMap<String, String>();
    			map.put("loginName", edtPhone.getText().toString());
    			map.put("validateCode", edtSecurity.getText().toString());
    			reqStr = netFunction.getRegReqJsonStr(map);
    			params.put("requestJsonStr", reqStr);
    			netFunction.postStringRequest(NetRequest.validatePhoneCode, params);
    				
    		}
    		
    	}else if(v.getId() == R.id.goBack)
    	{
    		finish();
    	}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the received data intent on unchanged as this screen's OK result and closes; data
		// must be non-null here.
		if(FIND_PAS == requestCode)
        {
			Intent intent = new Intent();
			intent.putExtra("loginName", data.getStringExtra("loginName"));
			setResult(RESULT_OK, data);
	        finish();
	        
        }
		    
	 }
	private Handler mHandler = new Handler(){
    	public void handleMessage(Message msg) { 
    		super.handleMessage(msg);
    		// Dismissed first, so the dialog closes whatever the reply holds.
    		if(progressDialog != null)
    			progressDialog.dismiss();
    		if(!isNetError(msg)){
    			Bundle data = msg.getData();
    			int who = data.getInt("Who");
    			String json = data.getString("string");
				try{
					JSONObject jObject = new JSONObject(json);
					String result = jObject.get("replyCode").toString();
					// Both keys must exist: a missing replyCode or replyMsg throws and ends in the
					// failure toast below.
					jObject.get("replyMsg").toString();
					switch(who){
					case 1:
						// A non-zero replyCode shows no toast; the user only sees the dialog
						// close.
						if("0".equals(result)){
							showShortToast("获取验证码短信发送成功,请稍后");
							
							
							
						}
						break;
					case 2:
						if("0".equals(result)){
		        			// On a successful verify the reset screen gets the phone number as
		        			// loginName, and this screen returns OK with an empty intent and
		        			// finishes, so going back skips it.
		        			Intent intent = new Intent(RetrievePasswordActivity.this,ResetPasswordActivity.class);
		        			intent.putExtra("loginName", edtPhone.getText().toString());
		        			startActivity(intent);
		        			Intent resultIntent = new Intent();
		        	        setResult(RESULT_OK, resultIntent);
		        	        finish();
		        		
		        	        
						}
						break;
					}
				}catch(Exception e){
				e.printStackTrace();
					// Shown for any parse failure, including a failure in a tag 1 reply, not only
					// for a failed verification.
					showLongToast("验证失败，请重新获取验证码");
				}
				
				
    		}
    	};
    };
   //短信
	class MyReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Obtain message from received intent and display to users
				if (intent != null) {
					String Number = intent.getStringExtra("Number");
					edtSecurity.setText(Number);
				}
			}
	}
}
