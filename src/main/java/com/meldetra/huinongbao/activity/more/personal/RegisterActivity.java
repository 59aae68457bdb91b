/*
 * Registers a buyer or seller account from two tabbed forms and, when the server accepts it, logs
 * the new account straight in. onClick checks the active form and posts a JSON request through a
 * NetFunction. Every reply arrives on mHandler, which tells requests apart by the "Who" int. After
 * a successful registration it sends a login request; on login success it stores credentials in
 * shared preferences and the application's UserInfo, then finishes with RESULT_OK. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, fills the seller's
 * verification-code field from incoming broadcasts.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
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

/**
 * Both forms live in one layout. Fields prefixed buyer_ belong to tab 0 and seller_ to tab 1, and
 * each register click acts only when its own tab is current.
 */
@SuppressLint("ResourceAsColor")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class RegisterActivity extends BaseActivity implements View.OnClickListener,DialogInterface.OnDismissListener {
	
	private TabHost tabHost;
	Button buyer_btRegister = null;
	EditText buyer_edtUser = null;
	EditText buyer_edtName = null;
	EditText buyer_edtPassword = null;
	EditText buyer_edtAgainPassword = null;
	CheckBox buyer_ckbReadrules = null;
	TextView buyer_txtReadrules = null;

	Button seller_btRegister = null;
	EditText seller_edtUser = null;
	EditText seller_edtName = null;
	EditText seller_edtPassword = null;
	EditText seller_edtAgainPassword = null;
	CheckBox seller_ckbReadrules = null;
	EditText seller_edtPhoneNumber = null;
	Button seller_btSendSecurity = null;
	EditText seller_edtSecurity = null;
	TextView seller_txtReadrules = null;
	
	/**
	 * Action matched by the receiver's filter. Any broadcast with this action overwrites
	 * seller_edtSecurity with its "Number" extra, which getStringExtra returns as null when it is
	 * absent.
	 */
	static final String ACTION_HN_SMS = "com.huinong.sms";
	MyReceiver myBroadCast = null;
    /**
     * Holds only the most recently created dialog. Each request overwrites it, and mHandler
     * dismisses whichever one it references when a reply arrives.
     */
    private ProgressDialog progressDialog = null;
    Button bt_Goback = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_activity);
		initializeView();
		titleTxt.setText(R.string.register_text);
		
		// setup() must run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabHost = (TabHost)findViewById(R.id.TabHost01);
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(createTabView("买家")).setContent(R.id.LinearLayout1));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(createTabView("卖家")).setContent(R.id.LinearLayout2));
		tabHost.setCurrentTab(0);
		// Colours the indicators once for the initial selection, because the change listener fires
		// only on later switches.
		updateTab(tabHost);
		tabHost.setOnTabChangedListener(new OnTabChangedListener());
		
		buyer_ckbReadrules = (CheckBox)findViewById(R.id.buyer_check);
		buyer_edtUser = (EditText)findViewById(R.id.buyer_edt_user);
		buyer_edtName = (EditText)findViewById(R.id.buyer_edt_name);
		buyer_edtPassword = (EditText)findViewById(R.id.buyer_edt_password);
		buyer_edtAgainPassword = (EditText)findViewById(R.id.buyer_edt_againPassword);
		buyer_btRegister = (Button)findViewById(R.id.buyer_bt_register);
		buyer_btRegister.setOnClickListener(this);
		buyer_txtReadrules = (TextView)findViewById(R.id.buyer_txt_Readrules);
		buyer_txtReadrules.setOnClickListener(this);
		
		seller_ckbReadrules = (CheckBox)findViewById(R.id.seller_check);
		seller_edtUser = (EditText)findViewById(R.id.seller_edt_user);
		seller_edtName = (EditText)findViewById(R.id.seller_edt_name);
		seller_edtPassword = (EditText)findViewById(R.id.seller_edt_password);
		seller_edtAgainPassword = (EditText)findViewById(R.id.seller_edt_againPassword);
		seller_edtSecurity = (EditText) findViewById(R.id.seller_edt_security);
		seller_btRegister = (Button)findViewById(R.id.seller_bt_register);
		seller_btSendSecurity = (Button)findViewById(R.id.seller_bt_sendSecurity);
		 
		seller_btRegister.setOnClickListener(this);
		seller_btSendSecurity.setOnClickListener(this);
		seller_txtReadrules = (TextView)findViewById(R.id.seller_txt_Readrules);
		seller_txtReadrules.setOnClickListener(this);
		
		bt_Goback = (Button) findViewById(R.id.goBack);
		bt_Goback.setOnClickListener(this);
		
		// Because the receiver is registered here and removed only in onDestroy, code broadcasts
		// are caught for the whole life of the activity, not just while it is in the foreground.
		IntentFilter filter = new IntentFilter(); 
		filter.addAction(ACTION_HN_SMS);  
		myBroadCast = new MyReceiver();
		registerReceiver(myBroadCast, filter);
	}
	
	 @Override 
	    protected void onResume() { 
		 super.onResume(); 
	    }

	    @Override 
	    protected void onPause() { 
	    	super.onPause();

	    }
	/**
	 * Repaints every tab indicator: the current one light green, all others dark gray. Disabling
	 * the strip on each pass is repeated but has no further effect.
	 */
	@SuppressLint("ResourceAsColor")
	private void updateTab(final TabHost tabhost) {
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			View view = tabhost.getTabWidget().getChildAt(i);
			tabhost.getTabWidget().setStripEnabled(false);
			if (tabhost.getCurrentTab() == i) {
				view.setBackgroundColor(getResources().getColor(R.color.lightgreen));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.darkgray));
			}
		}
	}
	class OnTabChangedListener implements TabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {
			tabHost.setCurrentTabByTag(tabId);
			System.out.println("tabid " + tabId);
			System.out.println("curreny after: " + tabHost.getCurrentTabTag());
			// Recolours the indicators so the highlight follows the newly selected tab.
			updateTab(tabHost);

		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myBroadCast);
	}

	/**
	 * Does nothing, so dismissing a progress dialog cancels nothing here, and a reply that arrives
	 * later is still handled by mHandler.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Buyer checks run in this order: rules box, empty fields, phone format, password length,
		// password match. The first failure shows a toast and stops; if tab 0 is not current,
		// nothing happens.
		if(v.getId() == R.id.buyer_bt_register){//买家
			if(buyer_ckbReadrules.isChecked()){//买家选中阅读规则
				if(tabHost.getCurrentTab() == 0){
					// Fields are tested on raw text, so a field holding only spaces counts as
					// filled.
					boolean isUser = buyer_edtUser.getText().toString().isEmpty();
					boolean isName = buyer_edtName.getText().toString().isEmpty();
					boolean isPassword = buyer_edtPassword.getText().toString().isEmpty();
					boolean isAgainPassword = buyer_edtAgainPassword.getText().toString().isEmpty();
					if(isUser || isName || isPassword || isAgainPassword){
						showLongToast("请填写完整数据注册");
					}else{
						if(!isPhoneNumber(buyer_edtUser.getText().toString())){
							showLongToast("手机号码不符合要求，请重新填写！");
						}else{
							int len = buyer_edtPassword.getText().toString().length();
							// Length is taken on the untrimmed text, so 6 or 18 characters pass
							// and 5 or 19 fail.
							if(len<6||len>18){
								showLongToast("密码长度为6到18位 ，请重新填写！");
							}else{
								// On a mismatch both password fields are cleared, so the user must
								// retype the pair.
								if(!buyer_edtPassword.getText().toString().equals(buyer_edtAgainPassword.getText().toString())){
									showLongToast("两次输入密码不一致 ，请重新填写！");
									buyer_edtPassword.setText("");
									buyer_edtAgainPassword.setText("");
								}else{
									// The dialog goes up before the request is posted; mHandler
									// dismisses it whatever the reply.
									progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
									progressDialog.setOnDismissListener(this);
									progressDialog.setMessage("正在注册买家用户,请稍后...");
									progressDialog.show();
									// Request id 0 corresponds to mHandler's buyer-registration
									// branch, where a success triggers a login that reads back the
									// buyer fields.
									netFunction = new NetFunction(mContext,mHandler,0);
									Map<String,String> map = new HashMap<String,String>();
								    map.put("loginName", buyer_edtUser.getText().toString());
								    map.put("userName", buyer_edtName.getText().toString());
									map.put("password", buyer_edtPassword.getText().toString());
									// Buyer registrations send userType "12" and seller
									// registrations "11"; the login reply later supplies a
									// userType that is stored in UserInfo.
									map.put("userType", "12");
									String reqStr = netFunction.getRegReqJsonStr(map);
									RequestParams params = new RequestParams();
									params.put("requestJsonStr", reqStr);
									netFunction.postStringRequest(NetRequest.register,params);
								}
							}
						}
					}
				}
				
			}else{//买家没有选中Readrules
				showShortToast("请先勾选阅读条例，再注册！");
			}
			
		}else if(v.getId() == R.id.seller_bt_register){//卖家
			if(seller_ckbReadrules.isChecked()){
				if(tabHost.getCurrentTab() == 1){
					boolean isUser = seller_edtUser.getText().toString().isEmpty();
					boolean isName = seller_edtName.getText().toString().isEmpty();
					boolean isPassword = seller_edtPassword.getText().toString().isEmpty();
					boolean isAgainPassword = seller_edtAgainPassword.getText().toString().isEmpty();
					boolean isSecurity = seller_edtSecurity.getText().toString().isEmpty();
					if(isUser || isName || isPassword || isAgainPassword||isSecurity){
						showLongToast("请填写完整数据注册，谢谢！");
					}else{
						if(!isPhoneNumber(seller_edtUser.getText().toString())){
							showLongToast("手机号码不符合要求，请重新填写！");
						}else{
							int len = seller_edtPassword.getText().toString().length();
							if(len<6||len>18){
								showLongToast("密码长度为6到18位 ，请重新填写！");
							}else{
								if(!seller_edtPassword.getText().toString().equals(seller_edtAgainPassword.getText().toString())){
									showLongToast("两次输入密码不一致 ，请重新填写！");
									seller_edtPassword.setText("");
									seller_edtAgainPassword.setText("");
								}else{
									progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
									progressDialog.setOnDismissListener(this);
									progressDialog.setMessage("正在注册卖家用户,请稍后...");
									progressDialog.show();
									netFunction = new NetFunction(mContext,mHandler,1);
									Map<String,String> map = new HashMap<String,String>();
								    map.put("loginName", seller_edtUser.getText().toString());
								    map.put("userName", seller_edtName.getText().toString());
									map.put("password", seller_edtPassword.getText().toString());
									map.put("userType", "11");
									map.put("validateCode",seller_edtSecurity.getText().toString());
									String reqStr = netFunction.getRegReqJsonStr(map);
									RequestParams params = new RequestParams();
									params.put("requestJsonStr", reqStr);
									netFunction.postStringRequest(NetRequest.register,params);
									
								}
							}
						}
					}
				}
				
			}else{
				showShortToast("请先勾选阅读条例，再注册！");
			}
		}else if (v.getId() == R.id.seller_bt_sendSecurity) {
			if(!isPhoneNumber(seller_edtUser.getText().toString())){
				showLongToast("请输入正确的电话号码！");
			}else{
				progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
				progressDialog.setOnDismissListener(this);
				progressDialog.setMessage("正在发送验证码请求,请稍后...");
				progressDialog.show();
				netFunction = new NetFunction(mContext,mHandler,2);
				Map<String,String> map = new HashMap<String,String>();
				map.put("mobilephone", seller_edtUser.getText().toString());
				String reqStr = netFunction.getRegReqJsonStr(map);
				RequestParams params = new RequestParams();
				params.put("requestJsonStr", reqStr);
				netFunction.postStringRequest(NetRequest.sendTelValidateCode,params);
				// Shown immediately after posting, before any reply has arrived.
				showShortToast("短信发送中，请稍后！");
			}
		}else if(v.getId() == R.id.seller_txt_Readrules || v.getId() == R.id.buyer_txt_Readrules){
			startActivity(new Intent(this,ReadRulesActivity.class));
		}else if(v.getId() == R.id.goBack){
			finish();
		}
	}
	
	  class MyReceiver extends BroadcastReceiver {  
		    @Override  
		    public void onReceive(Context context, Intent intent) {  
			    if (intent != null) {  
			    	String Number = intent.getStringExtra("Number");  
		            seller_edtSecurity.setText(Number);
			    } 
		    }
	  }  
	  
	  /**
	   * Reply dispatcher. It dismisses the current dialog and returns early when isNetError
	   * reports a failure. Otherwise it parses the JSON held under "string" and branches on the
	   * "Who" int, where 0 and 1 are registration replies, 2 is the code request and 3 and 4 are
	   * login replies.
	   */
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
        String jsonString = null;
        Bundle b = msg.getData();
        int who = b.getInt("Who");
        try
        {
            jsonString = b.getString("string");
            JSONObject jObject = new JSONObject(jsonString);
            // getString throws if replyCode or replyMsg is absent. That falls into the catch,
            // which logs the error and shows the generic server-error toast.
            String replyCode = jObject.getString("replyCode");
            String resultMsg = jObject.getString("replyMsg");
            if (0 == who||1 == who )// 注册用户返回信息
            {
                // A "0" code chains straight into a login with the credentials just registered. It
                // uses id 3 for buyer and 4 for seller, so the login reply knows which form to
                // read back.
                if ("0".equals(replyCode))
                {
                    showLongToast("注册成功，正在登陆。。。");
     
                          
                    // A new dialog replaces the one just dismissed and stays up until the login
                    // reply arrives.
                    progressDialog = ProgressDialog.createDialog(mContext,R.layout.customprogressdialog);
                   progressDialog.setOnDismissListener(RegisterActivity.this);
                   progressDialog.setMessage(mContext.getString(R.string.loginin));
                   progressDialog.show();
                   
    			    RequestParams params = new RequestParams();
    			    Map<String,String> map = new HashMap<String,String>();
    		        
    			    if(who == 0){
    			    	netFunction = new NetFunction(mContext,mHandler,3);
    			    	map.put("loginName", buyer_edtUser.getText().toString());
    		            map.put("password", buyer_edtPassword.getText().toString());
     			    }else {
    			    	netFunction = new NetFunction(mContext,mHandler,4);
    			    	map.put("loginName", seller_edtUser.getText().toString());
    		            map.put("password", seller_edtPassword.getText().toString());
     			    }
    			    
    			    // Current time in milliseconds, formatted as a decimal string, generated fresh
    			    // for each login request.
    			    map.put("token", String.valueOf(System.currentTimeMillis()));
    			    
    			    String reqStr = netFunction.getRegReqJsonStr(map);
    			    params.put("requestJsonStr", reqStr);
    			    
    			    netFunction.postStringRequest(NetRequest.login,params);    	
                }
                else if (replyCode.equalsIgnoreCase("-1"))
                {
                    // Only "-1" shows the server message; any other non-zero registration code
                    // gives the user no feedback.
                    showLongToast(resultMsg);
                }
            }
            else if (2 == who)// 发送验证码返回信息
            {
                // A "0" reply is silent, because the field is filled by the broadcast receiver
                // when the code arrives.
                if (!"0".equalsIgnoreCase(replyCode))
                    showLongToast(resultMsg);
           }
            else if (3 == who ||4 == who)// 登陆返回信息
            {
                // The login name is trimmed before storing but the password is stored exactly as
                // typed, both in preferences and in UserInfo.
                if ("0".equalsIgnoreCase(replyCode))
                {
                    SharedPreferences share = HnApplicationLike.getInstance()
                            .getSharedPreferences();
                    SharedPreferences.Editor edit = share.edit();
                    String loginName ;
                    String password ;
                    if (3 == who)// 买家登陆返回信息
                    {
                    	loginName = buyer_edtUser
                                .getText().toString().trim();
                    	password = buyer_edtPassword
                                .getText().toString();
                    
                    }else{
                    	loginName = seller_edtUser
                                .getText().toString().trim();
                    	password = seller_edtPassword
                                .getText().toString();
                    }
                    
                    edit.putString("username", loginName);
                    edit.putString("password", password);
                    
                    // ResultData fields are read one by one with getString, so a missing key
                    // throws part-way through. UserInfo may then be partly updated, while
                    // preferences stay uncommitted and login is not flagged.
                    UserInfo ui = HnApplicationLike.getInstance().userInfo;
                  //简单数据放到全局变量中
                    ui.setloginName(loginName);
                    ui.setPassWord(password);
                    ui.setToken(jObject.getJSONObject("ResultData")
                            .getString("token"));
                    ui.setUserId(jObject.getJSONObject("ResultData")
                            .getString("userId"));
                    edit.putString("userId", jObject.getJSONObject("ResultData")
                            .getString("userId"));
                    ui.setname(jObject.getJSONObject("ResultData")
                            .getString("userName"));
                    ui.settelephone(jObject.getJSONObject("ResultData")
                            .getString("mobilephone"));
                    ui.setaddress(jObject.getJSONObject("ResultData")
                            .getString("address"));
                    ui.setidentity(jObject.getJSONObject("ResultData")
                            .getString("userType"));
                    ui.setattestation(jObject.getJSONObject("ResultData")
                            .getString("realnameAuthStatus"));
                    
                    ui.setOperateModel(jObject.getJSONObject("ResultData").getString("operateModel"));
                    ui.setShopId(jObject.getJSONObject("ResultData").getString("shopId"));
                    logInfo(" shop id :" + ui.getShopId() );
                    edit.putString("shopId", ui.getShopId());
                    
                    // commit writes synchronously and runs only after every ResultData field has
                    // been read.
                    edit.commit();
                    HnApplicationLike.getInstance().setLogin(true);
                    
                    // 启动登陆成功后的后台服务
                    Intent intent = new Intent(mContext, LoginService.class);
                    // The service starts and RESULT_OK is set before finish, so the calling screen
                    // sees a successful result.
                    startService(intent);
                    RegisterActivity.this.setResult(RESULT_OK);
                    showShortToast("登陆成功");
                    finish();
                }
                else if (replyCode.equalsIgnoreCase("-1"))
                {
                    showLongToast(resultMsg);
                }
            }
        }
        catch (Exception e)
        {
            // Any parse or key failure in any branch ends here with the same generic toast.
            logError(e.getMessage());
            showLongToast("服务器返回数据异常，请稍后重试！");
        }
    }
};
  

}
