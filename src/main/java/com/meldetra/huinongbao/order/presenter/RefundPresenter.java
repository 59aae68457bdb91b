/*
 * Runs refund and receipt actions for one order and reports the results to the attached view.
 * Every public method first needs the activity from setActivity to be set and not finishing. Every
 * callback checks isFinishing again, so no result reaches a closing screen. queryRefundDetail is a
 * two-step chain: it fetches the order detail, then loadRefundHistory fetches the refund history,
 * and both are passed together to showRefundHistory. Observers are bound to the activity, and
 * onDetach only runs the base detach, so no request here is cancelled by tag.
 */
package com.meldetra.huinongbao.order.presenter;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.transaction.contract.RefundContract;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundHistoryBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RefundPresenter extends RefundContract.Presenter {
    /**
     * Must be set before any public call; while it is null or finishing, every public method does
     * nothing.
     */
    private BaseActivity activity;

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submitRefund(String orderCode) {
        if (activity != null && !activity.isFinishing()) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderCode", orderCode);
            RequestManager.getInstance().createRequestService(OrderNewApiService.class).cancelRefund(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Object>(activity) {

                        @Override
                        public void onSuccess(Object data) {
                            // Callbacks arrive later on the main thread, so the activity may have
                            // started finishing after the request was sent.
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (mView != null) {
                                mView.showRefundList();
                            }
                        }

                        @Override
                        public void onFail(int errno, String message) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            super.onFail(errno, message);
                            if (mView != null) {
                                mView.showRefundStatus(message);
                            }
                        }
                    });
        }

    }

    @Override
    public void cancelRefund(String orderCode) {
        if (activity != null && !activity.isFinishing()) {
            if (mView != null) {
                mView.showLoading(false, true);
            }

            Map<String, Object> map = new HashMap<>();
            map.put("orderCode", orderCode);
            RequestManager.getInstance().createRequestService(OrderNewApiService.class).extendsReceiveGoodsTime(map)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Object>(activity) {

                        @Override
                        public void onSuccess(Object data) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            // On success it shows a toast, then posts FlagEvent(false) on the
                            // event bus for any subscriber.
                            UiUtil.showToast("延长收货成功");
                            EventBusHelper.post(new FlagEvent(false));
                        }

                        @Override
                        public void onFail(int errno, String message) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            super.onFail(errno, message);
                            if (mView != null) {
                                // The loading view is cleared after the default failure handling;
                                // if the activity is finishing, both steps are skipped.
                                mView.hideLoading();
                            }
                        }
                    });

        }
    }

    @Override
    public void queryRefundDetail(String orderCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // First step of the chain: fetches the order detail, which is needed as the second
        // argument of showRefundHistory.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(activity) {

                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (data != null) {
                            // A null detail ends the chain, so the view gets nothing and no
                            // history request is sent.
                            loadRefundHistory(orderCode, data);
                        }
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        super.onFail(errno, message);
                    }
                });
    }

    private void loadRefundHistory(String orderCode, OrderDetailBean order) {
        // Checks the activity again, because it may have begun finishing while the detail request
        // was in flight.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getRefundListDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RefundHistoryBean>(activity) {

                    @Override
                    public void onSuccess(RefundHistoryBean data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A null history is ignored and the view is left unchanged.
                        if (data != null) {

                            if (mView != null) {
                                mView.showRefundHistory(data, order);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errno, String message) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        super.onFail(errno, message);
                        if (mView != null) {
                            // A failure shows the server message as the refund status, as
                            // submitRefund does.
                            mView.showRefundStatus(message);
                        }

                    }
                });

    }

}
