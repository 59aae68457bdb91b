package com.meldetra.huinongbao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.service.LoginService;
import com.mobclick.android.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
	ImageView bgImg;
	String username = "";
	String password = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		bgImg = (ImageView) findViewById(R.id.bgImg);
		
		//检测是否存在账号
		SharedPreferences pre = application.getSharedPreferences();
		boolean isFirst = pre.getBoolean("isFirst", true);
		if(!isFirst){
			bgImg.setBackgroundResource(R.drawable.ww02);
			username = pre.getString("username", null);
			password = pre.getString("password", null);
			netFunction = new NetFunction(mContext, mHandler, 0);
			// 创建请求参数实体
			RequestParams params = new RequestParams();
			// 设置登录请求参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("loginName", username);
			map.put("password", password);
			map.put("token", System.currentTimeMillis() + "");// 以当前时间戳作为token
			String reqStr = netFunction.getRegReqJsonStr(map);
			// 设置请求参数
			params.put("requestJsonStr", reqStr);
			// 开始自动登录请求
			netFunction.postStringRequest(NetRequest.login, params);
			
		}else{
			bgImg.setOnClickListener(listener);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {

			Intent intent = new Intent(WelcomeActivity.this,LauncherActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(intent);
			WelcomeActivity.this.finish();
		}
	};
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			try {
				if (isNetError(msg)) {// 判断网络是否有问题
					return;
				}
				String netJson = data.getString("string");
				JSONObject jsonObject = new JSONObject(netJson);
				String replyCode = jsonObject.getString("replyCode");
				if("0".equals(replyCode)){
					UserInfo userInfo = application.userInfo;
					userInfo.setloginName(username);
					userInfo.setPassWord(password);

					userInfo.setToken(jsonObject.getJSONObject("ResultData")
							.getString("token"));
					userInfo.setUserId(jsonObject.getJSONObject("ResultData")
							.getString("userId"));
					userInfo.setname(jsonObject.getJSONObject("ResultData")
							.getString("userName"));
					userInfo.settelephone(jsonObject.getJSONObject("ResultData")
							.getString("mobilephone"));
					userInfo.setaddress(jsonObject
							.getJSONObject("ResultData").getString("address"));
					userInfo.setidentity(jsonObject.getJSONObject("ResultData")
							.getString("userType"));
					userInfo.setattestation(jsonObject.getJSONObject("ResultData")
							.getString("realnameAuthStatus"));
					userInfo.setOperateModel(jsonObject.getJSONObject("ResultData")
							.getString("operateModel"));
					userInfo.setShopId(jsonObject.getJSONObject("ResultData")
							.getString("shopId"));
					MyApplication.getInstance().setLogin(true);
					connectPushServer();
					// 启动登录服务
					Intent intent = new Intent(mContext, LoginService.class);
					startService(intent);
				}else{
					MyApplication.getInstance().setLogin(false);
				}
			} catch (Exception e) {
				MyApplication.getInstance().setLogin(false);
				logError(e.toString());
			} finally{
				Intent intent = new Intent(WelcomeActivity.this,MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
				WelcomeActivity.this.finish();
			}
		}
	};

	public void setUrl() {
		ConnectivityManager connMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
			mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		} else {
			wifiConnected = false;
			mobileConnected = false;
		}
	}
}
