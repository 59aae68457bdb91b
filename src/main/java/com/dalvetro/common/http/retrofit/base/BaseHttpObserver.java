/*
 * Handles RxJava callbacks for requests whose replies arrive wrapped in BaseHttpResult, folding
 * transport failures and server error codes into one onFail path plus app-wide dialogs and
 * tracking events. onSubscribe registers the Disposable with the host's stop or destroy list and
 * with RequestManager under the tag; onComplete and onError cancel it by that tag. onNext sends
 * code 0 to onSuccess and 950000 to the new risk dialog. Any other code goes to onFail,
 * handleCommonError and a "request_error" event. Every reply then ends in onConfig. onError maps
 * exception types to local negative codes and fixed messages before calling onFail.
 */
package com.dalvetro.common.http.retrofit.base;

import android.net.ParseException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.dalvetro.common.http.BaseHttpInterface;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public abstract class BaseHttpObserver<T> implements Observer<BaseHttpResult<T>> {

    /**
     * Only this code counts as success in onNext.
     */
    private final int RESPONSE_CODE_OK = 0;
    public final static int RESPONSE_RISK_USER_ERROR_CODE_NEW = 950000;// 风控弹窗提示语。
    public final static int RESPONSE_RISK_USER_ERROR_CODE = 510998;// 风控弹窗提示语。
    public final static int RESPONSE_NO_AUTHORIZATION = 500101;// 登录信息过期，请重新登录
    /**
     * These negative codes are assigned in onError from the exception type, kept negative so they
     * stand apart from the positive server codes declared here.
     */
    private final int RESPONSE_ERROR_CODE_DATA = -96;
    private final int RESPONSE_ERROR_CODE_TIMEOUT = -97;
    private final int RESPONSE_ERROR_CODE_UNKOWNHOST = -98;
    private final int RESPONSE_ERROR_CODE_NETWORK = -99;
    private final int RESPONSE_ERROR_CODE_UNKOWN = -100;
    private final int RESPONSE_ERROR_CODE_IO = -101;

    public final static int RESPONSE_NO_ADVANCE_CERTIFICATION = 510999;// 提醒认证
    public final static int COMMON_ERROR_CODE_BORDER = 500000;
    public final static int RESPONSE_SERVER_MAINTENANCE = 200000;// 服务维护

    public final static int RESPONSE_AD_DIALOG = 600311;
    /**
     * 发布—现货提示已买
     */
    public static final int RESPONSE_CODE_BUY_WEIGHT = 716500;
    /**
     * 您的库存不足，无法购买，请重新选择。
     */
    public static final int RESPONSE_CODE_NO_NPT = 716416;
    /**
     * 交易单位异常，请刷新页面重新提交
     */
    public static final int RESPONSE_CODE_NO_PT_NPT = 716417;
    public static final int RESPONSE_CODE_NO_CATEGORY_ID = 716903;


    /**
     * The whole range 940000 to 940050 is treated as rule prompts: onNext blanks their message and
     * handleCommonError shows the violation dialog.
     */
    public final static int ERR_940000 = 940000;//实名认证异常
    public final static int ERR_940001 = 940001;//营业执照认证异常
    public final static int ERR_940002 = 940002;//手机号码认证异常
    public final static int ERR_940003 = 940003;//银行卡认证异常
    public final static int ERR_940004 = 940004;//交易协议异常
    public final static int ERR_940005 = 940005;//站点认证异常

    public final static int ERR_940006 = 940006;
    public final static int ERR_940007 = 940007;
    public final static int ERR_940050 = 940050;

    public final static int RESPONSE_CODE_NO_BALANCE = 700500100;// 余额不足。

    public final static int RESPONSE_LOW_VERSION_ERROR_CODE = 500201;//过低版本需要升级

    /**
     * Key for this request in RequestManager and argument to several dialogs; only the String
     * constructor sets it, so otherwise it is null.
     */
    private String tag;
    /**
     * Host that disposes subscriptions; null for the tag and no-arg constructors, and then
     * onSubscribe skips lifecycle registration.
     */
    private BaseHttpInterface mBaseImpl;

    /**
     * True ties the Disposable to the host's stop list, false (the default) to its destroy list.
     */
    private boolean isAddInStop = false;

    public BaseHttpObserver(BaseHttpInterface mBaseImpl) {
        this.mBaseImpl = mBaseImpl;
    }

    public BaseHttpObserver(BaseHttpInterface mBaseImpl, boolean isAddInStop) {
        this.mBaseImpl = mBaseImpl;
        this.isAddInStop = isAddInStop;
    }

    public BaseHttpObserver(String tag) {
        this.tag = tag;
    }

    public BaseHttpObserver() {
    }

    /**
     * Called only from onNext for code 0, with the payload as received, which may be null.
     */
    public abstract void onSuccess(T t);

    /**
     * Hook run after the new risk dialog for code 950000 has been shown.
     */
    public void onRisk(T t) {
    }

    /**
     * Override to supply the text for code 510998; returning empty falls back to the default risk
     * text in onNext.
     */
    protected String getErrorMsg(BaseHttpResult<T> result) {
        return result.getMessage();
    }

    @Override
    public void onComplete() {
        // 取消请求
        RequestManager.getInstance().cancelRequest(tag);
    }

    /**
     * Registration with the host lets the page dispose the request with its lifecycle; the
     * RequestManager entry lets it be cancelled by tag.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (mBaseImpl != null) {
            if (isAddInStop) {
                mBaseImpl.addRxStop(d);
            } else {
                mBaseImpl.addRxDestroy(d);
            }
        }
        RequestManager.getInstance().addRequest(tag, d);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("Retrofit", e.getMessage());
        String errorMsg = "";
        int errorCode = 0;
        // The connectivity check comes first, so while offline every exception, even an
        // HttpException, reports -99. SocketTimeoutException and UnknownHostException are
        // IOExceptions, so their branches must precede the IOException one; e.g. a timeout while
        // online gives -97, not -101.
        if (!NetworkUtils.isNetworkConnected(RequestManager.getInstance().getConext()) || e instanceof ConnectException) {// 网络不给力
            errorCode = RESPONSE_ERROR_CODE_NETWORK;
            errorMsg = "网络不给力(01)，请稍后再试";
        } else if (e instanceof HttpException) {             //   HTTP错误
            // The HTTP status becomes the error code, e.g. 503, which matches no special case in
            // disposeEorCode and so is toasted.
            errorCode = ((HttpException) e).code();
            errorMsg = "网络不给力(02)，请稍后再试";
        } else if (e instanceof JSONException
                || e instanceof ParseException) {// 解析异常
            errorCode = RESPONSE_ERROR_CODE_DATA;
            errorMsg = "抱歉，系统有点忙(01)，请稍后再试";
        } else if (e instanceof SocketTimeoutException) {// 请求超时
            errorCode = RESPONSE_ERROR_CODE_TIMEOUT;
            errorMsg = "抱歉，系统有点忙(02)，请稍后再试";
        } else if (e instanceof UnknownHostException
                || e instanceof UnknownServiceException) {// 域名解析失败
            errorCode = RESPONSE_ERROR_CODE_UNKOWNHOST;
            errorMsg = "抱歉，系统有点忙(03)，请稍后再试";
        } else if (e instanceof IOException) { //  IO异常
            errorCode = RESPONSE_ERROR_CODE_IO;
            errorMsg = "抱歉，系统有点忙(04)，请稍后再试";
        } else {// 未知错误
            errorCode = RESPONSE_ERROR_CODE_UNKOWN;
            errorMsg = "网络不给力，请稍后再试";
        }

        onFail(errorCode, errorMsg);
        // 取消请求
        RequestManager.getInstance().cancelRequest(tag);

        // Offline failures send no event; the others report with an empty request_id because no
        // response body carries a trace id.
        if (RESPONSE_ERROR_CODE_NETWORK != errorCode) {
            Map<String, String> params = new HashMap<>();
            params.put("request_id", "");//埋点字段
            params.put("error_msg", errorMsg);
            RequestManager.getInstance().getRequestImpl().onNetworkEvent("request_error", params, errorCode);
        }
    }

    /**
     * Subclasses that override this without calling super skip the default toast.
     */
    public void onFail(int errorCode, String msg) {
        disposeEorCode(errorCode, msg);
    }

    @Override
    public void onNext(BaseHttpResult<T> t) {
        if (t.getErrorCode() == RESPONSE_CODE_OK) {
            onSuccess(t.getData());
        } else if (t.getErrorCode() == RESPONSE_RISK_USER_ERROR_CODE_NEW) {
            // Code 950000 skips onFail and the tracking event; only the dialog and the onRisk hook
            // run.
            onRisk(t.getData(),t.getMessage(),t.getPageAuth());
        } else {
            // Captured before the edits below, so handleCommonError's dialogs get the server's
            // original text; e.g. for 940003 with message "X", onFail receives "" while the
            // violation dialog shows "X".
            String msg = t.getMessage();

            // The replaced text reaches onFail and the tracking event, while the risk dialog gets
            // the original message captured above.
            if (t.getErrorCode() == RESPONSE_RISK_USER_ERROR_CODE) {
                String errorMsg = getErrorMsg(t);
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "您的账户可能存在风险，请联系客服！";
                }
                t.setMessage(errorMsg);
            }
            // With the message blank, onFail and the tracking event get an empty string for this
            // range.
            if (t.getErrorCode() >= ERR_940000 && t.getErrorCode() <= ERR_940050) {
                t.setMessage("");
            }
            onFail(t.getErrorCode(), t.getMessage());
            handleCommonError(t.getErrorCode(), msg);

            Map<String, String> params = new HashMap<>();
            params.put("request_id", t.getTraceId());//埋点字段
            params.put("error_msg", t.getMessage());
            RequestManager.getInstance().getRequestImpl().onNetworkEvent("request_error", params, t.getErrorCode());
        }

        // 回调页面权限配置，无则传空串
        if (!StringUtils.isEmpty(t.getPageAuth())) {
            onConfig(t.getErrorCode(), t.getPageAuth());
        } else {
            onConfig(t.getErrorCode(), "");
        }
    }

    /**
     * Hook receiving the reply's code and page-auth string, "" when none came back.
     */
    public void onConfig(int errorCode, String pageAuth) {
    }

    /**
     * Shows the dialog with the server message and page-auth string, then calls the public hook.
     */
    private void onRisk(T t,String message,String pageAuth){
        RequestManager.getInstance().getRequestImpl().showNewRiskUserDialog(message,pageAuth);
        onRisk(t);
    };

    /**
     * 处理错误码
     *
     * @param errorCode
     * @param msg
     * @return
     */
    private boolean handleCommonError(int errorCode, String msg) {
        // Returns true when a dialog or action was triggered for the code, false otherwise.
        switch (errorCode) {
            case RESPONSE_NO_AUTHORIZATION:// 未登录
                RequestManager.getInstance().getRequestImpl().showLogin(RequestManager.getInstance().getConext(), tag);
                return true;
            case RESPONSE_RISK_USER_ERROR_CODE:// 风控弹窗提示语。
                RequestManager.getInstance().getRequestImpl().showRiskUserDialog(tag, msg);
                return true;
            case RESPONSE_NO_ADVANCE_CERTIFICATION:// 提醒认证
                RequestManager.getInstance().getRequestImpl().showAdvanceCertification();
                return true;
            case RESPONSE_AD_DIALOG:// 广告弹窗
                RequestManager.getInstance().getRequestImpl().showAdDialog(msg);
                return true;

            case ERR_940000:
            case ERR_940001:
            case ERR_940002:
            case ERR_940003:
            case ERR_940004:
            case ERR_940005:
            case ERR_940006:
            case ERR_940007:
                RequestManager.getInstance().getRequestImpl().showViolationDialog(tag, msg);
                return true;
            case RESPONSE_SERVER_MAINTENANCE:// 服务维护
                RequestManager.getInstance().getRequestImpl().showServerMaintenance(msg);
                return true;
            case RESPONSE_LOW_VERSION_ERROR_CODE:// 过低版本需要升级
                RequestManager.getInstance().getRequestImpl().checkVersion(tag, msg);
                return true;
        }

        // Catches in-range codes not listed above, e.g. 940020 or 940050.
        if (errorCode >= ERR_940000 && errorCode <= ERR_940050) {
            // 该区间内的为规则提示
            RequestManager.getInstance().getRequestImpl().showViolationDialog(tag, msg);
            return true;
        }

        return false;
    }

    /**
     * 未知错误是否显示
     *
     * @param errorCode
     * @param msg
     */
    private final void disposeEorCode(int errorCode, String msg) {
        // Codes with their own dialog return without a toast so the user is not shown two
        // messages.
        switch (errorCode) {
            case RESPONSE_SERVER_MAINTENANCE:
            case RESPONSE_NO_AUTHORIZATION:
            case RESPONSE_RISK_USER_ERROR_CODE:
            case RESPONSE_NO_ADVANCE_CERTIFICATION:
            case RESPONSE_RISK_USER_ERROR_CODE_NEW:
            case RESPONSE_LOW_VERSION_ERROR_CODE:
            case RESPONSE_AD_DIALOG:// 广告弹窗
                return;

            // Only 940000 to 940007 are silenced here; other codes up to 940050 fall through and
            // are toasted.
            case ERR_940000:
            case ERR_940001:
            case ERR_940002:
            case ERR_940003:
            case ERR_940004:
            case ERR_940005:

            case ERR_940006:
            case ERR_940007:
                return;
            default:
                break;
        }

        // A null or empty message is replaced, so every failure reaching this point shows some
        // toast.
        if (StringUtils.isEmpty(msg)) {
            msg = "网络不给力(03)，请稍后再试";
        }

        ToastUtils.show(RequestManager.getInstance().getConext(), msg);
    }

}
