/*
 * Thin wrapper that sends account requests: SMS code, password login, user info, fast login,
 * third-party login and bind-then-login. Each method hands its parameter to one
 * UserBasicApiService call, runs it on the shared request thread pool and delivers the result to
 * the caller's observer on the main thread. One instance is shared through a synchronized
 * getInstance, and the private constructor builds the API service once for it.
 */
package com.meldetra.huinongbao.account.auth;

import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.user.model.bean.AccountLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.FastLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.RegisterLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.SendSmsCodeRequestParam;
import com.meldetra.huinongbao.user.model.bean.ThirdLoginRequestParam;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * User account repository
 */
public class UserAccountRepository {

    private static UserAccountRepository instance;
    private UserBasicApiService apiService;

    private UserAccountRepository() {
        if (apiService == null) {
            // The service is built when the single instance is constructed, so every method below
            // shares it.
            apiService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        }
    }

    /**
     * Synchronized, so concurrent first calls still create exactly one instance.
     */
    public static synchronized UserAccountRepository getInstance() {
        if (instance == null) {
            instance = new UserAccountRepository();
        }
        return instance;
    }

    /**
     * Send SMS verification code
     */
    public void sendSmsCode(SendSmsCodeRequestParam param, BaseHttpObserver observer) {
        // The SMS-code request is sent to the loginWithSmsCode endpoint; the observer receives its
        // response on the main thread.
        apiService.loginWithSmsCode(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Account login
     */
    public void loginWithAccount(AccountLoginRequestParam param, BaseHttpObserver observer) {
        apiService.login(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetch user info
     */
    public void fetchUserInfo(String userId, BaseHttpObserver observer) {
        // The id is passed unchanged to getUserInfo; no check for null or empty is made here.
        apiService.getUserInfo(userId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fast login
     */
    public void fastLogin(FastLoginRequestParam param, BaseHttpObserver observer) {
        apiService.fastLogin(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Third party login
     */
    public void thirdPartyLogin(ThirdLoginRequestParam param, BaseHttpObserver observer) {
        apiService.thirdPartyLogin(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Register and login
     */
    public void registerLogin(String mobile, String smsCode, String openId, String loginFrom,
                              String deviceToken, BaseHttpObserver observer) {
        RegisterLoginRequestParam param = new RegisterLoginRequestParam();
        param.setMobile(mobile);
        param.setSmsCode(smsCode);
        param.setOpenId(openId);
        param.setLoginFrom(loginFrom);
        // Marks the request as a quick login. Unlike RegisterRepository, the device token comes
        // from the caller instead of being read from the device here.
        param.setIsQuickLogin("1");
        param.setDeviceToken(deviceToken);

        // Sent to loginBindAccount, so an existing account is logged in and bound to the openid in
        // one call.
        apiService.loginBindAccount(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes the ticket into fetchUserInfo's userId argument, so both methods hit the same
     * endpoint.
     */
    public void getUserInfo(String ticket, BaseHttpObserver observer) {
        fetchUserInfo(ticket, observer);
    }
}
