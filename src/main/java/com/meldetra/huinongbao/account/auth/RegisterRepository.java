/*
 * Builds registration requests for three flows: mobile plus SMS code, a JG token, and mobile plus
 * SMS code plus openid. Each request gets fixed code strings and the channel and device details
 * from the app context. It is sent through a shared UserBasicApiService on the request thread
 * pool, and the result is delivered to the caller's observer on the main thread. The service is
 * created in getInstance, so callers must obtain the repository there before calling any method.
 */
package com.meldetra.huinongbao.account.auth;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.common.util.HnChannelReaderUtil;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.user.model.bean.JGRegisterLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.RegisterLoginRequestParam;
import com.meldetra.huinongbao.utils.AppUtil;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Register repository
 */
public class RegisterRepository {

    /**
     * Lazily created singleton. getInstance is not synchronized, so it is meant to be called from
     * one thread.
     */
    private static RegisterRepository instance;
    /**
     * Static, so one API service is shared across instances. It is set only in getInstance, which
     * makes that method the required entry point.
     */
    private static UserBasicApiService apiService;

    public static RegisterRepository getInstance() {
        if (instance == null) {
            instance = new RegisterRepository();
        }
        if (apiService == null) {
            // Created once on the first getInstance call; later calls reuse it.
            apiService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        }
        return instance;
    }

    /**
     * Register with mobile and SMS code
     */
    public void registerByMobile(String mobile, String smsCode, BaseHttpObserver observer) {
        RegisterLoginRequestParam param = new RegisterLoginRequestParam();
        param.setMobile(mobile);
        param.setSmsCode(smsCode);
        // Fixed code strings sent as given. registerByOpenId uses the same values, while
        // registerByJg sends "25" as its registration source.
        param.setRegFrom("2");
        param.setRegChannel("4");
        param.setIsQuickRegister("2");
        // Channel, device id and device token are read at call time, so each request reflects the
        // current device state.
        param.setAppChannel(HnChannelReaderUtil.getChannel(HnApplicationLike.getAppContext()));
        param.setDeviceId(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()));
        param.setDeviceToken(AppUtil.getDeviceToken());

        // The network call runs on the shared request pool, and the observer is called on the main
        // thread, so it may update views directly.
        apiService.register(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Register with JG token
     */
    public void registerByJg(String jgToken, BaseHttpObserver observer) {
        JGRegisterLoginRequestParam param = new JGRegisterLoginRequestParam();
        param.setJgToken(jgToken);
        param.setRegFrom("25");
        param.setRegChannel("4");
        param.setIsQuickRegister("2");
        param.setAppChannel(HnChannelReaderUtil.getChannel(HnApplicationLike.getAppContext()));
        param.setDeviceId(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()));
        param.setDeviceToken(AppUtil.getDeviceToken());

        // Sent to loginOrRegister rather than register, so a JG token that already has an account
        // logs in through the same call.
        apiService.loginOrRegister(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Register with mobile, SMS code and openid
     */
    public void registerByOpenId(String mobile, String smsCode, String openId, String loginFrom, BaseHttpObserver observer) {
        RegisterLoginRequestParam param = new RegisterLoginRequestParam();
        param.setMobile(mobile);
        param.setSmsCode(smsCode);
        // The openid and loginFrom bind the new account to an external login. The request goes to
        // registerBindAccount.
        param.setOpenId(openId);
        param.setRegFrom("2");
        param.setRegChannel("4");
        param.setLoginFrom(loginFrom);
        param.setIsQuickRegister("2");
        param.setAppChannel(HnChannelReaderUtil.getChannel(HnApplicationLike.getAppContext()));
        param.setDeviceId(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()));
        param.setDeviceToken(AppUtil.getDeviceToken());

        apiService.registerBindAccount(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
