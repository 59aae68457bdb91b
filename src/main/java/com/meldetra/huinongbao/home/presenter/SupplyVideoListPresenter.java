/*
 * Loads a list of supply entries for a video feed, and the detail of one supply, for the activity
 * passed in. Each request goes through SearchApiService on the request thread pool and delivers
 * its result on the Android main thread. A loading indicator is shown before a request and hidden
 * in each callback. Results reach mView only while the activity is not finishing. List responses
 * are pruned in place before delivery, so that only entries with a positive videoNum remain.
 */
package com.meldetra.huinongbao.home.presenter;

import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.contract.SupplyVideoListContract;
import com.meldetra.huinongbao.home.model.bean.NetSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 供应视频分页页presenter
 */
public class SupplyVideoListPresenter extends SupplyVideoListContract.Presenter {

    /**
     * Set once by the constructor. It drives the loading indicator and the isFinishing checks, and
     * it is handed to each BaseHttpObserver.
     */
    BaseMVPActivity activity;

    public SupplyVideoListPresenter(BaseMVPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getSupplyVideoListData(Map<String, Object> map, boolean isShowProgress) {
        // When isShowProgress is false, no indicator is shown, but hideLoading is still called in
        // both callbacks.
        if (isShowProgress) {
            activity.showLoading(false, true);
        }
        // This writes into the caller's map. A map that is reused for later pages already carries
        // videoPlay=true.
        map.put("videoPlay", true);
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .querySupplyListV2(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<BaseHttpResult<NetSupplyBean>>() {
                    // Always returns true, so the response is never dropped here. The filter only
                    // shrinks datas in place. Because it sits after observeOn, it runs on the main
                    // thread.
                    @Override
                    public boolean test(BaseHttpResult<NetSupplyBean> response) throws Exception {
                        try {
                            if (response.getData() != null && response.getData().datas != null && response.getData().datas.size() > 0) {
                                // Removing through the iterator avoids
                                // ConcurrentModificationException. For example, videoNum values
                                // [2, 0, 1] leave [2, 1]. Any exception thrown while pruning is
                                // ignored, and the response passes on as it stands.
                                Iterator<SupplyBean> iterator = response.getData().datas.iterator();
                                while (iterator.hasNext()) {
                                    SupplyBean item = iterator.next();
                                    if (item.videoNum <= 0) {
                                        iterator.remove(); // 数据清洗，只显示有视频的供应
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }).subscribe(new BaseHttpObserver<NetSupplyBean>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoading();
                    // A failure is reported to the view the same way as an empty result, as null.
                    mView.setNewData(null);
                }
            }

            @Override
            public void onSuccess(NetSupplyBean response) {
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoading();
                    // If pruning removed every entry, datas is empty and the view gets null. For
                    // example, videoNum values [0, 0] deliver null.
                    if (response != null && response.datas != null && response.datas.size() > 0) {
                        mView.setNewData(response.datas);
                    } else {
                        mView.setNewData(null);
                    }

                }
            }
        });
    }

    /**
     * 根据供应id获取供应信息
     */
    @Override
    public void getVideoSupplyInfo(final int supplyId, final int supplyPosition) {
        // An id of 0 returns before any loading indicator or request.
        if (supplyId == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("supplyId", supplyId);
        // The indicator is always shown here, unlike in the list request, which depends on
        // isShowProgress.
        activity.showLoading(false, true);
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .getVideoSupplyInfo(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SupplyBean>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(SupplyBean response) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                            // supplyPosition is passed back unchanged, so the view can match the
                            // result to the item it came from.
                            if (response != null && mView != null) {
                                mView.setSupplyVideoInfo(supplyPosition, response);
                            }
                        }
                    }
                });
    }
}
