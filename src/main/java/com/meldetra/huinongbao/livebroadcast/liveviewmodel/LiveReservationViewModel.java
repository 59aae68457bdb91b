package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import androidx.lifecycle.h_2;
import androidx.lifecycle.o;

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
public class LiveReservationViewModel implements h_2 {

    // --- 预约操作回调 ---
    public o<ReservationBean> reservationUpdate = new o<>();
    public o<Boolean> reserveResult = new o<>();

    // --- 分享回调 ---
    public o<ShareBean> shareInfo = new o<>();
    public o<Boolean> cancelResult = new o<>();

    // --- 自有数据 ---
    public o<ReservationBean> reservationCreated = new o<>();
    public o<SelectGoodsBean.LinkSelectGoodsBean> selectedGoods = new o<>();
    public o<ReservationBeforeBean> reservationBefore = new o<>();

    private LiveBroadcastApi api;
    private BaseActivity activity;

    /**
     * All requests in this class build their observers on this activity.
     */
    public LiveReservationViewModel(BaseActivity activity) {
        api = new LiveBroadcastApi();
        this.activity = activity;
    }

    public void createReservation(Map<Object, Object> map) {
        // On failure the base handling runs first and then null is passed to reservationCreated,
        // so observers must accept null.
        api.createReservation(map, new BaseHttpObserver<ReservationBean>(activity) {
            @Override public void onSuccess(ReservationBean data) {
                reservationCreated.a(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reservationCreated.a(null);
            }
        });
    }

    public void updateReservation(Map<Object, Object> map) {
        // Same pattern as createReservation: reservationUpdate receives null after the base
        // failure handling.
        api.updateReservation(map, new BaseHttpObserver<ReservationBean>(activity) {
            @Override public void onSuccess(ReservationBean data) {
                reservationUpdate.a(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reservationUpdate.a(null);
            }
        });
    }

    public void loadSelectedGoods(long liveId) {
        api.getSelectedGoods(liveId, new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(activity) {
            @Override public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                selectedGoods.a(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                selectedGoods.a(null);
            }
        });
    }

    public void reserveLive(long liveId) {
        // reserveResult carries true on success and false on failure; cancelResult in
        // cancelReservation follows the same rule.
        api.reserveLive(liveId, new BaseHttpObserver<ReservationBean>(activity) {
            @Override public void onSuccess(ReservationBean obj) {
                reserveResult.a(true);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reserveResult.a(false);
            }
        });
    }

    public void cancelReservation(long liveId) {
        api.deleteLive(liveId, new BaseHttpObserver<Object>(activity) {
            @Override public void onSuccess(Object obj) {
                cancelResult.a(true);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                cancelResult.a(false);
            }
        });
    }

    public void shareReservation(int type, long liveId) {
        // liveId is sent as its decimal string. Failures are ignored, so shareInfo is only ever
        // set on success.
        ShareLauncher.requestShareConfig(type, String.valueOf(liveId), new ShareResultListener() {
            @Override public void onSuccess(ShareBean shareBean) {
                shareInfo.a(shareBean);
            }
            @Override public void onFail(int errorCode, String errorMessage) {}
        });
    }

    public void loadReservationBefore() {
        // reservationBefore receives null on failure, after the base handling has run.
        api.getReservationBefore(new BaseHttpObserver<ReservationBeforeBean>(activity) {
            @Override public void onSuccess(ReservationBeforeBean data) {
                reservationBefore.a(data);
            }
            @Override public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reservationBefore.a(null);
            }
        });
    }
}
