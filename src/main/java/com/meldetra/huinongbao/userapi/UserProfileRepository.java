package com.meldetra.huinongbao.userapi;

import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import e.a.e1.Schedulers;
import e.a.s0.d.AndroidSchedulers;

import java.util.Map;

/**
 * Uses the same lazy static pattern as UserBasicRepository. It creates its own UserBasicApiService
 * and does not share that one.
 */
public class UserProfileRepository {
    private static UserProfileRepository instance;
    private static UserBasicApiService userBasicService;

    /**
     * Creates the instance and the service on first use. Every request method depends on the
     * service being set here.
     */
    public static UserProfileRepository getInstance() {
        if (instance == null) {
            instance = new UserProfileRepository();
        }

        if (userBasicService == null) {
            userBasicService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        }
        return instance;
    }

    /**
     * Each request runs on the request thread pool, and callback is invoked on the Android main
     * thread.
     */
    public void submitProfile(Map<String, Object> params, BaseHttpObserver callback) {
        userBasicService.submitProfile(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public void fetchProfile(String username, BaseHttpObserver callback) {
        userBasicService.getProfile().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public void submitVerification(Map<String, Object> params, BaseHttpObserver callback) {
        userBasicService.submitVerification(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * phone and sign are sent exactly as given. The caller must build the signature itself.
     */
    public void verifyCredentials(String phone, String sign, BaseHttpObserver callback) {
        userBasicService.verifyCredentials(phone, sign)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
