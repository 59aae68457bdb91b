/*
 * Runs on the IntentService worker thread: builds a request from the stored login name and
 * password plus a time-stamp token, posts it, and copies nine fields of ResultData into the shared
 * UserInfo. The copy happens only after all nine were read, so a reply missing any of them changes
 * nothing.
 */
package com.meldetra.huinongbao.service;

import android.app.IntentService;
import android.content.Intent;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录后台服务：用保存的登录名和密码重新登录（login.action），把应答中的用户资料
 * （身份、认证状态、经营模式、店铺等）写回 UserInfo；失败时保持原样。
 */
public class LoginService extends IntentService {

	public LoginService() {
		super("LoginService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		UserInfo user = HnApplicationLike.getInstance().userInfo;
		// getloginName must not return null, or length() throws before anything is sent.
		if (user.getloginName().length() == 0) {
			return;
		}
		NetFunction netFunction = new NetFunction(this, null, 0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", user.getloginName());
		map.put("password", user.getPassWord());
		// The current time in milliseconds as text, so each call sends a new value.
		map.put("token", String.valueOf(System.currentTimeMillis()));
		RequestParams params = new RequestParams();
		params.put("requestJsonStr", netFunction.getRegReqJsonStr(map));
		try {
			// This call blocks the worker thread, not the main thread.
			JSONObject reply = new JSONObject(NetFunction.execute(NetRequest.login, params.getParamString(), true));
			// Any replyCode other than "0" returns here and leaves UserInfo untouched.
			if (!"0".equals(reply.getString("replyCode"))) {
				return;
			}
			JSONObject data = reply.getJSONObject("ResultData");
			// Every field is read before any setter runs, so a missing key throws JSONException
			// here and no partial update reaches UserInfo.
			String token = data.getString("token");
			String userId = data.getString("userId");
			String userName = data.getString("userName");
			String mobilephone = data.getString("mobilephone");
			String address = data.getString("address");
			String userType = data.getString("userType");
			String realnameAuthStatus = data.getString("realnameAuthStatus");
			String operateModel = data.getString("operateModel");
			String shopId = data.getString("shopId");
			user.setToken(token);
			user.setUserId(userId);
			user.setname(userName);
			user.settelephone(mobilephone);
			user.setaddress(address);
			user.setidentity(userType);
			user.setattestation(realnameAuthStatus);
			user.setOperateModel(operateModel);
			user.setShopId(shopId);
		} catch (Exception e) {
			// 网络或应答有误时保留原有资料
		}
	}
}
