/*
 * Singleton wrapper over UserBasicApiService for profile, verification and delivery address calls,
 * built like UserBasicRepository. getInstance lazily creates the instance and a static service,
 * and each method subscribes on the request thread pool and reports to the observer on the main
 * thread. The receive-address methods are aliases that delegate to the address methods.
 */
package com.meldetra.huinongbao.userapi;

import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class UserProfileRepository {
    private static UserProfileRepository instance;
    private static UserBasicApiService userBasicService;

    /**
     * The service field is filled only here, so call this before any instance method.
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
     * Forwards params unchanged to submitProfile.
     */
    public void submitProfile(Map<String, Object> params, BaseHttpObserver callback) {
        userBasicService.submitProfile(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * username is not sent; this makes the same parameterless getDeliveryAddressList call as
     * getReceiveAddressList.
     */
    public void fetchProfile(String username, BaseHttpObserver callback) {
        userBasicService.getDeliveryAddressList().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Forwards params unchanged to submitVerification.
     */
    public void submitVerification(Map<String, Object> params, BaseHttpObserver callback) {
        userBasicService.submitVerification(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Passes phone and sign straight through; the caller builds the sign.
     */
    public void verifyCredentials(String phone, String sign, BaseHttpObserver callback) {
        userBasicService.verifyCredentials(phone, sign)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /** The signed-in user's delivery addresses (the user comes from the request's ticket). */
    public void getReceiveAddressList(String user, BaseHttpObserver callback) {
        userBasicService.getDeliveryAddressList().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Creates a delivery address from params.
     */
    public void saveAddress(Map<String, Object> params, BaseHttpObserver callback) {
        userBasicService.saveDeliveryAddress(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Updates a delivery address from params; editReceiveAddress delegates here.
     */
    public void editAddress(Map<String, Object> params, BaseHttpObserver callback) {
        userBasicService.updateDeliveryAddress(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Alias of editAddress.
     */
    public void editReceiveAddress(Map<String, Object> params, BaseHttpObserver callback) {
        editAddress(params, callback);
    }

    /** Deletes the addresses with the given ids ("1,2,3"). */
    public void deleteAddress(String hnUserId, String ids, BaseHttpObserver callback) {
        userBasicService.deleteDeliveryByIds(hnUserId, ids).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Alias of deleteAddress.
     */
    public void deleteReceiveAddress(String hnUserId, String ids, BaseHttpObserver callback) {
        deleteAddress(hnUserId, ids, callback);
    }
}
