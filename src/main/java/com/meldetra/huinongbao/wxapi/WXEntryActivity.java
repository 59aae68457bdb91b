/*
 * Entry activity that WeChat SDK callbacks reach through the Umeng callback base. A request from
 * WeChat either opens the business-card web page or routes the user by the launch extension info,
 * and the activity finishes afterwards. A response goes to the base class first; then
 * subscribe-message and auth results are posted on the event bus.
 */
package com.meldetra.huinongbao.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.WechatResultEvent;
import com.meldetra.huinongbao.event.WechatShareEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    /**
     * finish runs right after starting the web view, so this activity does not stay in the back
     * stack.
     */
    private void goToGetMsg() {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("url", ServerUrls.businessCardUrl);
        startActivity(intent);
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The shown message is cast to a WXAppExtendObject, and its extInfo is logged as a
        // statistics event before routing.
        WXAppExtendObject extendObject = (WXAppExtendObject) wxMsg.mediaObject;
        StatisticsHelper.sendEventWithKeyValue("wechat_wake", "page", extendObject.extInfo);
        // Empty extInfo goes to the home screen; otherwise extInfo is passed as a route that
        // requires login.
        if (TextUtils.isEmpty(extendObject.extInfo)) {
            RedirectActivityUtil.redirectHome(this, "browser");
        } else {
            RedirectActivityUtil.redirectActivityNeedLogin(this, extendObject.extInfo);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            // Other request types are ignored, and the activity is not finished here.
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            EventBusHelper.post(new WechatShareEvent(baseResp));
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBusHelper.post(new WechatResultEvent(baseResp));
        }
    }
}
