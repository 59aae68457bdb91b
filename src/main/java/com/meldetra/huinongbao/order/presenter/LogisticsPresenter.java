/*
 * Sends order-logistics requests through OrderNewApiService and hands each result to the
 * LogisticsSendContract.View2 held in mView. setActivity must be called first, because every
 * public request method returns at once while the activity is null or finishing, and the activity
 * is also passed to each BaseHttpObserver. Each method builds a parameter map, runs the call off
 * the main thread and delivers the result on the main thread. Its callbacks hide the loading
 * indicator and then forward to the view. Most callbacks re-check isFinishing so a closing screen
 * is not updated, and every view call is guarded against a null mView.
 */
package com.meldetra.huinongbao.order.presenter;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.mine.model.bean.TransportWayBean;
import com.meldetra.huinongbao.transaction.contract.LogisticsSendContract;
import com.meldetra.huinongbao.transaction.model.bean.LogisticCompanyBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.SendGoodsLogisticsParamBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsPresenter extends BasePresenter<LogisticsSendContract.View2> implements LogisticsSendContract.Presenter {
    /**
     * Host screen supplied by setActivity; while it is null every request method does nothing.
     */
    private BaseActivity activity;

    @Override
    public void getTransportWay() {
        if (activity == null || activity.isFinishing())
            return;
        // Asks the view to show loading with needToast false and cancelTouch true; the callbacks
        // below hide it again through dismissLoading.
        toggleLoading(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getTransportWay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<TransportWayBean>>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        // The finishing check comes before super.onFail, so nothing at all, not
                        // even the base observer's failure handling, runs once the screen is
                        // closing.
                        if (activity.isFinishing())
                            return;
                        super.onFail(code, msg);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<TransportWayBean> transportWayBeans) {
                        if (activity.isFinishing())
                            return;
                        dismissLoading();
                        if (mView != null)
                            mView.showTransportWays(transportWayBeans);
                    }
                });
    }

    /**
     * Null-safe hide used by the callbacks on both the success and failure paths, so the indicator
     * comes down whichever way a request ends.
     */
    private void dismissLoading() {
        if (mView != null)
            mView.hideLoading();
    }

    @Override
    public void sendGoods(String orderCode, List<SendGoodsLogisticsParamBean> list, int type) {
        if (activity == null || activity.isFinishing())
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("transportDtoList", list);
        // The caller's type is mapped to a flag: type 2 sends 1, and any other value, for example
        // 1 or 3, sends 0.
        params.put("type", type == 2 ? 1 : 0);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .sendGoods(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing())
                            return;
                        dismissLoading();
                        if (code == 713163 || code == 713554) {//这两个错误码交由界面处理
                            // For these two codes super.onFail is not run, so the base observer's
                            // failure handling is replaced by the view's showSendSuccess with the
                            // same code and message.
                            if (mView != null)
                                mView.showSendSuccess(code, msg);
                        } else
                            super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        if (activity.isFinishing())
                            return;
                        dismissLoading();
                        if (mView != null)
                            mView.showSendCompleted();
                    }
                });
    }

    @Override
    public void sendGoodsBatch(String orderCode, List<SendGoodsLogisticsParamBean> list, int type) {
        if (activity == null || activity.isFinishing())
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("transportDtoList", list);
        // Same body as sendGoods plus updateType, and it goes to updateLogisticInfo instead of
        // sendGoods.
        params.put("updateType", 1);
        // Same mapping as in sendGoods: type 2 becomes 1, anything else 0.
        params.put("type", type == 2 ? 1 : 0);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .updateLogisticInfo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing())
                            return;
                        dismissLoading();
                        // Code 713164 goes to showSendFailure only when a view is attached; with
                        // mView null, even that code falls through to super.onFail.
                        if (code == 713164 && mView != null) {
                            mView.showSendFailure(code, msg);
                        } else
                            super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        if (activity.isFinishing())
                            return;
                        dismissLoading();
                        // A successful batch update reports through showNoData, not
                        // showSendCompleted as sendGoods does.
                        if (mView != null)
                            mView.showNoData();
                    }
                });
    }


    /**
     * Must be called before any request method, and again if the host activity changes.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void loadLogistics(String orderCode) {
        // An empty order code returns before the loading indicator is shown, so no hide is ever
        // needed for it.
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(orderCode)) {
            return;
        }
        toggleLoading(false, true);

        Map<String, Object> params = new HashMap<>();
        // This endpoint takes the order code under the key "no", not "orderCode" as the other
        // requests do.
        params.put("no", orderCode);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getLogisticCompanyByCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<LogisticCompanyBean>>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        // This failure path does not call super.onFail, so a failed company lookup
                        // only hides the loading indicator.
                        if (activity.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<LogisticCompanyBean> companyBean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        if (mView != null) {
                            mView.showLogisticCompanies(companyBean);
                        }
                    }
                });
    }

    @Override
    public void loadCompanies(String orderCode) {
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(orderCode))
            return;
        toggleLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(activity) {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        // Loading is hidden before the null and finishing checks, so it comes down
                        // even when the detail is null; a null detail never reaches
                        // showOrderDetail.
                        dismissLoading();
                        if (orderDetailBean == null || activity.isFinishing())
                            return;

                        if (mView != null) {
                            mView.showOrderDetail(orderDetailBean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        dismissLoading();
                    }
                });
    }

    @Override
    public void loadExpressInfo(String orderCode,int type) {//加载物流信息
        if (activity == null || activity.isFinishing())
            return;
        // Unlike the other requests, cancelTouch is false here.
        toggleLoading(false,false);
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // Type 2 is sent as 1 and any other type as 0, the same mapping that sendGoods uses.
        params.put("type", type == 2 ? 1 : 0);

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getLogisticInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<LogisticInfoBean>>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        // super.onFail and the hide run without a finishing check on this path.
                        super.onFail(code, msg);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<LogisticInfoBean> bean) {
                        if (activity.isFinishing())
                            return;
                        dismissLoading();
                        if (mView != null)
                            mView.showLogisticInfo(bean);
                    }
                });
    }

    private void toggleLoading(boolean needToast, boolean cancelTouch) {
        if (mView != null)
            mView.showLoading(needToast, cancelTouch);
    }
}
