/*
 * Holds the LiveData that a reservation screen observes. Each method fires one LiveBroadcastApi or
 * ShareLauncher request through a BaseHttpObserver bound to the constructor's activity, and posts
 * the outcome into one field. Every method except shareReservation runs the base error handling on
 * failure and then posts null or false, so observers get a value on both paths. The methods share
 * nothing but the api instance and the activity, so they can be called in any order.
 */
package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBeforeBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.Map;

/**
 * 直播预约 ViewModel。
 * 管理预约、取消预约、商品选择、分享等操作。
 */
public class LiveReservationViewModel implements LifecycleObserver {

    // --- 预约操作回调 ---
    public MutableLiveData<ReservationBean> reservationUpdate = new MutableLiveData<>();
    /**
     * Carries true after a successful reserveLive call and false after a failed one.
     */
    public MutableLiveData<Boolean> reserveResult = new MutableLiveData<>();

    // --- 分享回调 ---
    public MutableLiveData<ShareBean> shareInfo = new MutableLiveData<>();
    /**
     * Carries true or false according to whether the delete request in cancelReservation
     * succeeded.
     */
    public MutableLiveData<Boolean> cancelResult = new MutableLiveData<>();

    // --- 自有数据 ---
    public MutableLiveData<ReservationBean> reservationCreated = new MutableLiveData<>();
    /**
     * Set from getLiveGoods, or null after a failed load.
     */
    public MutableLiveData<SelectGoodsBean.LinkSelectGoodsBean> selectedGoods = new MutableLiveData<>();
    public MutableLiveData<ReservationBeforeBean> reservationBefore = new MutableLiveData<>();

    /**
     * Created in the constructor; every request method shares this single instance.
     */
    private LiveBroadcastApi api;
    private BaseActivity activity;

    public LiveReservationViewModel(BaseActivity activity) {
        api = new LiveBroadcastApi();
        this.activity = activity;
    }

    /**
     * The map goes to the api unchanged, so the caller decides its keys and values.
     */
    public void createReservation(Map<Object, Object> map) {
        api.reserveLive(map, new BaseHttpObserver<ReservationBean>(activity) {
            @Override public void onSuccess(ReservationBean data) {
                reservationCreated.postValue(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reservationCreated.postValue(null);
            }
        });
    }

    /**
     * Same pattern as createReservation, but the response lands in reservationUpdate, so creation
     * and edit results never mix.
     */
    public void updateReservation(Map<Object, Object> map) {
        api.editReservation(map, new BaseHttpObserver<ReservationBean>(activity) {
            @Override public void onSuccess(ReservationBean data) {
                reservationUpdate.postValue(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reservationUpdate.postValue(null);
            }
        });
    }

    public void loadSelectedGoods(long liveId) {
        api.getLiveGoods(liveId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(activity) {
            @Override public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                selectedGoods.postValue(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                selectedGoods.postValue(null);
            }
        });
    }

    /**
     * reserveResult reports only whether the api.cancelReservation request succeeded; the returned
     * bean is discarded.
     */
    public void reserveLive(long liveId) {
        api.cancelReservation(liveId, new BaseHttpObserver<ReservationBean>(activity) {
            @Override public void onSuccess(ReservationBean obj) {
                reserveResult.postValue(true);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reserveResult.postValue(false);
            }
        });
    }

    public void cancelReservation(long liveId) {
        // cancelResult reports whether api.deleteLive succeeded; the response body is not read.
        api.deleteLive(liveId, new BaseHttpObserver<Object>(activity) {
            @Override public void onSuccess(Object obj) {
                cancelResult.postValue(true);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                cancelResult.postValue(false);
            }
        });
    }

    public void shareReservation(int type, long liveId) {
        // The numeric id is converted to text for ShareLauncher. On failure onFail does nothing,
        // so shareInfo keeps its previous value.
        ShareLauncher.requestShareConfig(type, String.valueOf(liveId), new ShareResultListener() {
            @Override public void onSuccess(ShareBean shareBean) {
                shareInfo.postValue(shareBean);
            }
            @Override public void onFail(int errorCode, String errorMessage) {}
        });
    }

    public void loadReservationBefore() {
        // After the base handling, a failure posts null, which observers must treat as the failure
        // case.
        api.checkReservation(new BaseHttpObserver<ReservationBeforeBean>(activity) {
            @Override public void onSuccess(ReservationBeforeBean data) {
                reservationBefore.postValue(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reservationBefore.postValue(null);
            }
        });
    }
}
