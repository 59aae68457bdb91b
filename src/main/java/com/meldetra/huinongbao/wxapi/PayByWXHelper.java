/*
 * Wraps the WeChat open SDK for payment, subscribe-message requests and install checks, and acts
 * as the SDK's event handler. wxPay stores the listener and the payment fields, checks that WeChat
 * is installed and supports payment, and saves the app id to preferences. It then sends the pay
 * request. The pay entry activity later reads that id and routes the result to onResp, which calls
 * the listener.
 */
package com.meldetra.huinongbao.wxapi;

import android.app.Activity;
import android.util.Log;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.transaction.model.bean.WXPayResponseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayByWXHelper implements IWXAPIEventHandler {
    private static final String TAG = "PayByWXHelper";
    private static final int SUBSCRIBE_MESSAGE_SCENE = 1000;//订阅微信消息时的场景值
    /**
     * 订阅微信消息的模板ID
     */
    private static final String SUBSCRIBE_MESSAGE_TEMPLATEID = "YOUR_SUBSCRIBE_TEMPLATE_ID";
    private static final String WX_PAY_APPID = "YOUR_WX_APP_ID";
    private IWXAPI api;
    private static PayByWXHelper helper;
    /**
     * Static so that getInstance can compare the id the current singleton was built with, and the
     * constructor can read it.
     */
    private static String wxPayAppId = WX_PAY_APPID;
    /**
     * 是否为微信支付
     */
    private boolean wxPay = true;
    private WxListener payListener;
    private WXPayResponseBean payRequest;

    /**
     * An empty id falls back to the default. Calling with id A, then B, then A again builds three
     * helpers, so a listener set on an earlier instance is not on the one that later responses
     * reach.
     */
    public static PayByWXHelper getInstance(String appId) {
        if (StringUtils.isEmpty(appId)) {
            appId = WX_PAY_APPID;
        }
        if (helper == null || !StringUtils.toSafeString(wxPayAppId).equals(appId)) {
            wxPayAppId = appId;
            helper = new PayByWXHelper();
        }
        return helper;
    }

    /**
     * Reads the static id, so getInstance must set it before constructing.
     */
    private PayByWXHelper() {
        api = WXAPIFactory.createWXAPI(HnApplicationLike.getAppContext(), wxPayAppId, true);
        api.registerApp(wxPayAppId);
    }

    /**
     * Copies the server-provided pay fields into the SDK request with the fixed package value. Any
     * exception is logged and returned as false, and wxPay does not check the result.
     */
    private boolean pay() {
        try {
            PayReq req = new PayReq();
            req.appId = payRequest.appid;
            req.partnerId = payRequest.partnerid;
            req.prepayId = payRequest.prepayid;
            req.nonceStr = payRequest.noncestr;
            req.timeStamp = payRequest.timestamp;
            req.sign = payRequest.sign;
            req.packageValue = "Sign=WXPay";
            api.sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, "异常：" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 发起微信订阅消息请求
     *
     * @param reserved 随请求附带的 reserved 参数
     */
    public void SubscribeMessage(String reserved) {
        if (!isWxInstalled()) {
            UiUtil.showToast("请先安装微信应用");
            return;
        }
        SubscribeMessage.Req launchMiniProgram = new SubscribeMessage.Req();
        launchMiniProgram.scene = SUBSCRIBE_MESSAGE_SCENE;
        launchMiniProgram.templateID = SUBSCRIBE_MESSAGE_TEMPLATEID;
        launchMiniProgram.reserved = reserved;
        api.sendReq(launchMiniProgram);
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWxInstalled() {
        // The Umeng check runs only when the SDK reports WeChat as absent.
        return api.isWXAppInstalled() || isWxInstalledByUmeng();
    }

    /**
     * 判断微信是否安装：通过友盟判断，无法判断时视为已安装
     */
    public boolean isWxInstalledByUmeng() {
        try {
            Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
            if (activity != null) {
                return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onPayFinish, BaseReq = ");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);

        // Only pay responses are handled. Error code -2 means cancel, 0 success and any other code
        // failure, each forwarded only while wxPay is set and a listener exists, always with an
        // empty message.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case -2:
                    if (wxPay && payListener != null)
                        payListener.onCancel();
                    break;
                case 0:
                    if (wxPay && payListener != null)
                        payListener.onSuccess("");
                    break;
                default:
                    if (wxPay && payListener != null)
                        payListener.onFail("");
                    break;
            }
        }
    }

    public void wxPay(WXPayResponseBean wxPayRequest, WxListener listener) {
        this.payListener = listener;
        // The listener and request are stored before the install checks, so a failed check still
        // leaves them in place.
        this.wxPay = true;
        this.payRequest = wxPayRequest;
        if (!isWxInstalled()) {
            UiUtil.showToast("请先安装微信应用");
            return;
        }
        if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            UiUtil.showToast("请先更新微信应用");
            return;
        }
        // The app id is saved before sending because the pay entry activity reads this key to
        // build its API object and look up this helper.
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "wx_pay_app_id", StringUtils.isEmpty(wxPayAppId) ? WX_PAY_APPID : wxPayAppId);
        pay();
    }

    /**
     * Callbacks for pay results delivered from onResp.
     */
    public interface WxListener {
        void onSuccess(String msg);

        void onFail(String msg);

        void onCancel();
    }
}
