/*
 * Handles buyer-side order actions: opening the send-goods screen, extending the automatic receipt
 * time, and confirming receipt behind a trade password. Confirming receipt goes through
 * checkPayPasswordSet, then showPayPasswordVerify, then confirmReceiveGoods. The first asks the
 * server whether a password is set. If it is, a password dialog opens, and its callback runs the
 * confirmation request; if not, the user is sent to set one. Each request runs on RequestManager's
 * thread pool and reports back on the main thread. Results leave as toasts, new screens and
 * EventBusHelper events, not return values. One lazily created instance is shared through
 * getInstance, and currentActivity is its only mutable state.
 */
package com.meldetra.huinongbao.transaction.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.activity.PublishOrderEvaluationActivity;
import com.meldetra.huinongbao.transaction.activity.SendGoodsActivity;
import com.meldetra.huinongbao.transaction.activity.VerifyPhoneNumberActivity;
import com.meldetra.huinongbao.event2.AddressMarker;
import com.meldetra.huinongbao.event2.TextParams;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.PayUserInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderActionHelper2 {

    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static OrderActionHelper2 instance;

    /**
     * Only confirmReceiveGoods writes this, with the BaseActivity of its latest call or null. Its
     * request callbacks show and hide loading on the activity captured for their own call.
     */
    BaseActivity currentActivity=null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check makes sure two threads that both passed the outer check still create only one
     * instance.
     */
    public static OrderActionHelper2 getInstance(){
        if (instance == null){
            synchronized (OrderActionHelper2.class){
                if (instance == null){
                    instance  = new OrderActionHelper2();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing unless the context is an AppCompatActivity, because the bottom dialog can only
     * be shown in one. The password entered goes straight to confirmReceiveGoods.
     */
    private void showPayPasswordVerify(final Context context, String verifyTag, final OrderDetailBean order){
        if(context instanceof AppCompatActivity){
            VerifyPayPasswordData data = new VerifyPayPasswordData();
            data.setInnerVerify(false);
            data.setContentStr("确认收货后，货款会立即转给卖家，无法追回，请确保已收到货品，再输入交易密码。");
            // The dialog data carries the order code alongside the warning text shown above the
            // password field.
            data.setOrderCode(order.getOrderCode());
            final VerifyPayPasswordDialogFragment verifyPayPasswordDialogFragment = VerifyPayPasswordDialogFragment.newInstanceWithCallback(verifyTag, data, new VerifyPayPasswordCallback() {
                @Override
                public void verifyOutside(VerifyPaySuccessResponse verifyPasswordData) {
                    // A null response ends the flow here, so receipt is not confirmed.
                    if(verifyPasswordData != null) {
                        confirmReceiveGoods(context, order, verifyPasswordData.getPassword());
                    }
                }
            });
            BottomDialogFragment.Builder2.create(verifyPayPasswordDialogFragment).setContent("输入交易密码").build().showInActivity((AppCompatActivity) context);
        }
    }
    /**
     * 跳转发货页
     */
    public void startSendGoods(@NonNull Context context, @NonNull OrderDetailBean order){
        // The parameter is annotated @NonNull but still checked at runtime, so a null order shows
        // a toast instead of reaching getOrderCode.
        if (order == null){
            UiUtil.showToast("订单信息为空");
            return;
        }

        // The order code passes through toSafeString before going into the intent, together with
        // the buyer's user id and a false flag.
        Intent intent = SendGoodsActivity.buildIntentForBuyer(context,
                StringUtils.toSafeString(order.getOrderCode()),order.getBuyUserId(),false);
        context.startActivity(intent);
    }

    /**
     * 延长收货确认弹窗
     */
    public void showDelayReceiptDialog(@NonNull Context context,@NonNull OrderDetailBean order){
        // The message embeds getDelayNum, the count of remaining extensions. Only the right button
        // sends the request; cancel and the left button just close the dialog.
        ButtonDialog.createTwoButtonFull(context
                ,"提示"
                ,"自动收货时间将延长3天,你还有"+order.getDelayNum()+"次延长收货的机会"
                ,"取消"
                , "确认延长"
                , new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {
                        delayReceiveTime(order);
                    }
                }).show();

    }
    /**
     * 延长自动确认收货时间
     */
    private void delayReceiveTime(OrderDetailBean order){
        // A null order or an empty order code stops here, before any request is built.
        if (order == null || StringUtils.isEmpty(order.getOrderCode())){
            UiUtil.showToast("订单信息为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", order.getOrderCode());
        // The request body holds only the order code.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).delayGetGoods(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.DELAY_GET_GOODS.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // Failure handling is left to BaseHttpObserver's default.
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        UiUtil.showToast("自动确认收货时间已延长3天");
                        // Success is reported only through this toast and the DismissEvent
                        // broadcast.
                        EventBusHelper.post(new DismissEvent());
                    }
                });

    }
    /**
     * 确认收货前检查是否已设置交易密码
     */
    public void checkPayPasswordSet(@NonNull final Context context, final String verifyTag, final OrderDetailBean order){
        if (order == null){
            UiUtil.showToast("订单信息为空");
            return;
        }
        // No loading indicator is shown while pay user info is fetched.
        RequestManager.getInstance().createRequestService(TransactionApiService.class).getPayUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PayUserInfoBean>(AppConstants.RequestTag.GET_PAY_USER_INFO.tagName) {
                    @Override
                    public void onSuccess(PayUserInfoBean payUserInfoBean) {
                        if(payUserInfoBean != null){

                            // Only the exact string "Y" counts as set. Null or any other value
                            // leads to the set-password prompt.
                            if("Y".equals(payUserInfoBean.isSetPwd)) {
                                showPayPasswordVerify(context, verifyTag, order);
                            }else{
                                showSetPayPasswordDialog(context);
                            }
                        }else {
                            // A null response is only logged, so the user sees no dialog at all.
                            Logger.error("MybuyOrderListFragment", "getPayUserInfo' response is null");
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        super.onFail(i, s);
                    }
                });

    }

    /**
     * The confirming button opens VerifyPhoneNumberActivity; cancelling does nothing.
     */
    private void showSetPayPasswordDialog(@NonNull final Context context){
        ButtonDialog.createTwoButtonFull(context
                ,"提示"
                ,"为了确保你的财产安全,请先设置交易密码"
                ,"取消"
                , "设置交易密码"
                , new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {
                        context.startActivity(new Intent(context, VerifyPhoneNumberActivity.class));
                    }
                }).show();

    }

    /**
     * 确认收货
     */
    private void confirmReceiveGoods(@NonNull final Context context,@NonNull final OrderDetailBean orderDetail, String payPassword){
        // A null order returns silently, with no toast, unlike the public entry points.
        if (orderDetail == null){
            return;
        }
        BaseActivity loadingActivity = null;
        // A context that is not an Activity throws ClassCastException in the cast. The catch turns
        // that into "no loading activity", so the request still runs, just without a loading
        // indicator.
        try {
            if(context != null) {
                Activity activity = (Activity) context;
                if( activity instanceof BaseActivity){
                    loadingActivity = (BaseActivity) context;
                }
            }
        } catch (Exception e) {
            loadingActivity = null;
        }
        // The shared field is overwritten on every call. The callbacks use the final local
        // captured on the next line, so an overlapping later call cannot make them hide loading on
        // another activity.
        currentActivity = loadingActivity;
        final BaseActivity requestActivity = loadingActivity;
        OrderDetailMainCodeBean mainCodeBean = orderDetail.getMainOrder();
        // Missing main order data returns before showLoading, so no loading indicator is left
        // showing.
        if (mainCodeBean == null || StringUtils.isEmpty(mainCodeBean.getMainOrderCode())){
            return;
        }
        if (requestActivity!= null){
            requestActivity.showLoading(true);
        }
        // The server needs three values: the order code, the password entered in the dialog, and
        // the main order number.
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", orderDetail.getOrderCode());
        map.put("password", payPassword);
        map.put("mainOrderNo", mainCodeBean.getMainOrderCode());
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).confirmReceiveGoods(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SURE_GET_GOODS.tagName) {

                    @Override
                    public void onFail(int i, String s) {
                        // The server's failure message is broadcast as TextParams, and loading is
                        // hidden whether or not anyone listens.
                        EventBusHelper.post(new TextParams(s));
                        if (requestActivity!= null){
                            requestActivity.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (requestActivity!= null){
                            requestActivity.hideLoading();
                        }
                        // DismissEvent and AddressMarker are posted on each success, whatever the
                        // fromType.
                        EventBusHelper.post(new DismissEvent());
                        EventBusHelper.post(new AddressMarker());
                        StatisticsHelper.onEvent("comment_order");// 埋点
                        // 跳转到评价页
                        if (orderDetail.getFromType() != 7){
                            // The caller's bean is updated to TRADING_SUCCESS before it is handed
                            // to the evaluation intent, so the intent carries the new state.
                            orderDetail.setState(OrderStatus.TRADING_SUCCESS.getStatus());
                            context.startActivity(PublishOrderEvaluationActivity.newOrderIntent((Activity) context,orderDetail,true));
                        }
                    }
                });
    }
}
