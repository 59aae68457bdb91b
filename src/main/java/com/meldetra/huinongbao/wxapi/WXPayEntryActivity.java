/*
 * Receives WeChat pay callbacks: it builds an API object for the app id saved by PayByWXHelper,
 * hands the intent to that helper's onResp and finishes at once.
 */
package com.meldetra.huinongbao.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.base.BaseActivity;
import com.dalvetro.common.utils.PrefsUtils2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity {

	private IWXAPI api;
    private String appId;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = (String) PrefsUtils2.getValue(this, "wx_pay_app_id", "YOUR_WX_APP_ID");
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), PayByWXHelper.getInstance(appId));
        finish();
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, PayByWXHelper.getInstance(appId));
        finish();
	}
}
