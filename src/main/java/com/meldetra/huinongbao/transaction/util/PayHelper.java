/*
 * Drives payment once an order exists. prePay asks the server for payment data for a main order
 * and hands the response back through PrePayCallback. startPaymentFlow then routes that response:
 * offline responses open proof submission, deposit orders go through startCombPay, and all others
 * open the pay page via openPayPage. Both the online path and startCombPay close an open
 * PaymentOrderDetailActivity through the shared activity stack manager. openNativePay is a
 * separate entry that opens the same pay page with native pay parameters instead of a product name
 * and order code.
 */
package com.meldetra.huinongbao.transaction.util;

import android.content.Context;
import android.content.Intent;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.transaction.activity.CombPayActivity;
import com.meldetra.huinongbao.transaction.activity.HnPayActivity;
import com.meldetra.huinongbao.transaction.activity.PaymentOrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.SubmitPayProofActivity;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.PayIntentDataBean;
import com.meldetra.huinongbao.transaction.model.bean.PrePayRequestParamBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.NativePayParamBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 支付流程：预支付，并按支付响应打开后续页面。
 */
public class PayHelper {

    /**
     * The class has only static helpers, so it is never instantiated.
     */
    private PayHelper() {
    }

    /**
     * 预支付结果回调。
     */
    public interface PrePayCallback {
        /**
         * orderCode is the caller's own value, passed back unchanged next to the server response.
         */
        void onSuccess(String orderCode, NetPrePayResponseBean responseBean);

        void onFailed(String errorMsg);
    }

    /**
     * 预支付：按 mainOrderNo + orderFrom 请求支付信息，orderFrom 为空时使用 "HNW"。
     */
    public static void prePay(final String orderCode,
                               String mainOrderNo,
                               String orderFrom,
                               final PrePayCallback callback) {
        // An empty main order number shows a toast and returns without calling the callback.
        if (StringUtils.isEmpty(mainOrderNo)) {
            UiUtil.showToast("主订单号为空");
            return;
        }

        // A null or empty orderFrom becomes "HNW"; any other value is sent unchanged.
        final String fromSystem = StringUtils.isEmpty(orderFrom) ? "HNW" : orderFrom;
        PrePayRequestParamBean requestParamBean = new PrePayRequestParamBean();
        requestParamBean.mainOrderNo = mainOrderNo;
        requestParamBean.orderFrom = fromSystem;

        RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .prePay(requestParamBean)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NetPrePayResponseBean>(AppConstants.RequestTag.PRE_PAY.tagName) {

                    @Override
                    public void onSuccess(NetPrePayResponseBean responseBean) {
                        // A null body is reported as a failure with a fixed busy, please-retry
                        // message.
                        if (responseBean != null) {
                            if (callback != null) {
                                callback.onSuccess(orderCode, responseBean);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed("服务器繁忙，请重试!");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Codes below 500000 get the observer's default handling, and the callback
                        // then receives an empty message. Codes of 500000 and above skip default
                        // handling and forward the server's message.
                        if (errorCode < 500000) {
                            super.onFail(errorCode, errorMsg);
                            errorMsg = "";
                        }
                        if (callback != null) {
                            callback.onFailed(errorMsg);
                        }
                    }
                });
    }

    /**
     * 打开支付页（HnPayActivity）。
     */
    public static void openPayPage(Context context,
                                   NetPrePayResponseBean responseBean,
                                   String productName,
                                   String orderCode) {
        if (context == null) {
            return;
        }

        // The pay page gets the response together with productName and orderCode; none of them is
        // checked for null here.
        PayIntentDataBean netPayIntentDataBean = new PayIntentDataBean();
        netPayIntentDataBean.setPrePayResponseBean(responseBean);
        netPayIntentDataBean.setProductName(productName);
        netPayIntentDataBean.setOrderCode(orderCode);

        context.startActivity(HnPayActivity.newIntent(context, netPayIntentDataBean));
    }

    /**
     * 按支付响应开启后续流程：
     * 1. OFFLINE -> 凭证提交页
     * 2. DEPOSIT -> 组合支付页（定金模式）
     * 3. 其他 -> 在线支付页
     */
    public static void startPaymentFlow(Context context,
                                        NetPrePayResponseBean responseBean,
                                        String productName,
                                        String orderCode) {
        if (responseBean == null || context == null) {
            return;
        }

        String mOrderNo = StringUtils.valueOf((Object) responseBean.mainOrderNo);
        String payType = StringUtils.valueOf((Object) responseBean.payChannel);

        String orderNumber;
        double allPayAmount;
        // Offline routing reads payChannel, while the deposit check reads orderFromSystem, so an
        // offline response never reaches the deposit check.
        boolean isOffline = "OFFLINE".equals(payType);

        if (isOffline) {
            orderNumber = StringUtils.valueOf((Object) responseBean.mainOrderNo);
            allPayAmount = responseBean.yfOrderAmt; //线下支付参数
            context.startActivity(SubmitPayProofActivity.buildIntent(context, orderNumber, allPayAmount, orderCode));
            return;
        }

        //定金支付，走定金那种组合支付
        if ("DEPOSIT".equals(responseBean.orderFromSystem)) {
            // Deposit orders pass payType 8, so startCombPay takes its deposit branch with
            // depositAmt. The server's main order number becomes the orderCode argument, and the
            // caller's orderCode becomes mpOrderCode.
            startCombPay(context, mOrderNo, StringUtils.valueOf((Object) productName), 8, responseBean.depositAmt, orderCode, responseBean.orderFromSystem);
            return;
        } else {
            //在线支付
            openPayPage(context, responseBean, productName, orderCode);
            // The pay page is started first, then an open PaymentOrderDetailActivity is finished.
            ActivityStackManager.getInstance().finishActivity(PaymentOrderDetailActivity.class);
        }
    }

    /**
     * 携带原生支付参数打开支付页（HnPayActivity）。
     */
    public static void openNativePay(Context context,
                                     NetPrePayResponseBean responseBean,
                                     NativePayParamBean nativePayParamBean) {
        if (responseBean == null || context == null) {
            return;
        }
        PayIntentDataBean netPayIntentDataBean = new PayIntentDataBean();
        netPayIntentDataBean.setPrePayResponseBean(responseBean);
        netPayIntentDataBean.setNativePayParamBean(nativePayParamBean);
        // Unlike openPayPage, this sets no product name or order code.
        context.startActivity(HnPayActivity.newIntent(context, netPayIntentDataBean));
    }

    /**
     * 组合支付入口。
     */
    public static void startCombPay(Context context,
                                    String orderCode,
                                    String orderName,
                                    int payType,
                                    double payAmount,
                                    String mpOrderCode,
                                    String orderFrom) {

        // A missing context or an empty orderCode returns before any page is closed.
        if (context == null || StringUtils.isEmpty(orderCode)) {
            return;
        }
        Intent intent;
        // payType 8 builds the deposit intent, which carries payAmount and a false flag. Any other
        // payType leaves payAmount out of the intent.
        if (payType == 8) {
            //定金
            intent = CombPayActivity.buildIntent(context, orderCode, mpOrderCode, orderName, payAmount, false, orderFrom);
        } else {
            intent = CombPayActivity.buildIntent(context, orderCode, mpOrderCode, orderName, orderFrom);
        }
        // Here the payment order detail is closed before the new page starts, the reverse of the
        // online path above.
        ActivityStackManager.getInstance().finishActivity(PaymentOrderDetailActivity.class);
        context.startActivity(intent);
    }
}
