/*
 * Singleton wrapper over UserBasicApiService for user and certification calls. getInstance creates
 * the instance and the service, both held in static fields. Each method then builds its request,
 * reading the current user id from HnUserInfoManager at call time where it needs one, subscribes
 * on the RequestManager request thread pool and delivers results to the given observer on the main
 * thread. Observers are passed raw, so nothing checks that their type matches the service call's
 * response.
 */
package com.meldetra.huinongbao.userapi;

import android.content.Context;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户基本信息
 */
public class UserBasicRepository {

    private static UserBasicRepository instance;
    private static UserBasicApiService userBasicService;

    /**
     * The service field is filled only here, so the instance methods work only after getInstance
     * has run at least once.
     */
    public static UserBasicRepository getInstance() {
        if (instance == null) {
            instance = new UserBasicRepository();
        }

        if (userBasicService == null) {
            userBasicService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        }
        return instance;
    }

    /**
     * Queries the certification list for the current user id.
     */
    public void getUserInfo(BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        userBasicService.queryCertificationList(userId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);

    }

    /**
     * Takes no user id; the call has no parameters.
     */
    public void fetchBasicInfo(BaseHttpObserver callback) {
        userBasicService.getSeniorCertification()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Requests every certification, without parameters.
     */
    public void fetchSummary(BaseHttpObserver callback) {
        userBasicService.getAllCertifications().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Advanced certification purchase info for the current user id.
     */
    public void fetchUserDetail(BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        userBasicService.getAdvCertPurchaseInfo(userId).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Sends the user id inside a map under "hnUserId" rather than as a plain argument.
     */
    public void fetchUserProfile(BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", userId);
        userBasicService.getVipCoupon(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Personal certification report for the current user id.
     */
    public void fetchUserAccount(BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        userBasicService.queryPersonCertReport(userId).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * params go to submitPersonCertification unchanged, so the caller supplies every field,
     * including any user id.
     */
    public void postUserInfo(Map params, BaseHttpObserver callback) {
        userBasicService.submitPersonCertification(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Forwards params unchanged to updateUserInfo.
     */
    public void updateUserInfo(Map params, BaseHttpObserver callback) {
        userBasicService.updateUserInfo(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Looks up a company certification by uid, passing the login ticket read through the
     * application context.
     */
    public void fetchUserById(long uid, BaseHttpObserver callback) {
        Context context = HnApplicationLike.getAppContext();
        String ticket = HnUserInfoManager.readLoginTicket(context);
        userBasicService.getCompanyCertificationById(uid, ticket).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Forwards params unchanged to submitCompanyCertification.
     */
    public void postRealName(Map params, BaseHttpObserver callback) {
        userBasicService.submitCompanyCertification(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Failed certification record of the given type for the current user.
     */
    public void fetchUserByType(int certifyType, BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        userBasicService.queryFailedCertification(userId, certifyType).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Asks whether the current user may start a certification of the given type.
     */
    public void fetchCertifyStatus(int certifyType, BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        userBasicService.canCertificate(userId, certifyType).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Builds hnUserId, certifyType and a fixed source of 1 for submitSingleCertification.
     */
    public void submitCertify(int certifyType, BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", userId);
        params.put("certifyType", certifyType);
        params.put("source", 1);
        userBasicService.submitSingleCertification(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Signs the stored mobile with DeviceUtil.buildSignature and sends the user id, that sign and
     * sourceChannel 1; the mobile itself is not sent, and it is not checked for emptiness here.
     */
    public void sendSmsCode(BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        String mobile = HnUserInfoManager.getMobile();
        String sign = DeviceUtil.buildSignature(mobile);
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", userId);
        params.put("sign", sign);
        params.put("sourceChannel", 1);
        userBasicService.sendCertificationSms(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Sends the current user id with the given phone to verifyCertificationSms.
     */
    public void updateMobileNumber(String phone, BaseHttpObserver callback) {
        String userId = HnUserInfoManager.getUserId();
        userBasicService.verifyCertificationSms(userId, phone).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Sends licenseUrl, with licenseType under the "certifyType" key, to getLicense.
     */
    public void submitLicense(String licenseUrl, int licenseType, BaseHttpObserver callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("licenseUrl", licenseUrl);
        params.put("certifyType", licenseType);
        userBasicService.getLicense(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Forwards params unchanged to checkBusinessNumber.
     */
    public void submitAuth(Map params, BaseHttpObserver callback) {
        userBasicService.checkBusinessNumber(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


}
