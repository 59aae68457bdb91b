/*
 * Wraps four SMS verification-code endpoints of TransactionApiService as RxJava Observables, each
 * built from a fresh service proxy obtained through RequestManager. The builder methods only
 * assemble a cold Observable, so no request goes out until something subscribes. The subscribe
 * helpers pair a builder with a caller-supplied BaseHttpObserver and start the request at once.
 * Nothing is stored between calls, so the methods can be called in any order and any number of
 * times.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于生成不同短信验证请求
 */

public class SmsRequests {

    public interface SmsRequester {
        Observable<BaseHttpResult<String>> requestSms(Map<String, String> params);
    }


    /**
     * 调用发送短信接口
     */
    public static Observable<BaseHttpResult<String>> sendSms(Map<String, String> params) {
        // Every method here builds its request the same way: subscribeOn Schedulers.io(), observeOn
        // AndroidSchedulers.mainThread(). Keep new methods in line so observers get callbacks on the same side.
        return RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .sendSms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送短信接口
     */
    public static Observable<BaseHttpResult<String>> sendReceiptSms(Map<String, String> map) {
        // Same chain as sendSms but aimed at the receipt-account endpoint; the map is forwarded
        // unchanged.
        return RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .sendSmsForReceiptAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 忘记密码的短信
     */
    public static Observable<BaseHttpResult<String>> forgetPwdSms(Map<String, Object> params){
        // Takes an Object-valued map, unlike sendSms and sendReceiptSms, so numeric values can be
        // put in without turning them into strings first.
        return RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .sendSmsForForgetPayPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求快钱的短信验证码
     */
    public static Observable<BaseHttpResult<String>> quickPaySms(Map<String, Object> params) {
        // Also takes an Object-valued map; the chain is otherwise identical to forgetPwdSms.
        return RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .getQuickPaySms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static void subscribeSms(Map<String, String> params, BaseHttpObserver<String> smsObserver) {
        // Subscribing is what starts the request; success and failure reach smsObserver on the
        // main thread.
        sendSms(params).subscribe(smsObserver);
    }

    /**
     * 注册订阅者，用执行HttpObserver
     */
    public static void subscribeQuickPaySms(Map<String, Object> params, BaseHttpObserver smsObserver) {
        quickPaySms(params).subscribe(smsObserver);
    }

    /**
     * Accepts only a HashMap, which still satisfies the Map parameter of sendReceiptSms.
     */
    public static void subscribeReceiptSms(HashMap<String, String> params, BaseHttpObserver httpObserver) {
        sendReceiptSms(params).subscribe(httpObserver);
    }

    /**
     * Same pairing as subscribeQuickPaySms, but for the forgot-password endpoint.
     */
    public static void subscribeForgetPwdSms(HashMap<String, Object> params, BaseHttpObserver httpObserver) {
        forgetPwdSms(params).subscribe(httpObserver);
    }

}
