/*
 * Loads one order's detail and its logistics progress, and changes the order's receive address,
 * passing each result to the attached view. The activity field, set through setActivity, is used
 * only by updateStatus to show a loading mask. queryLogistics uses its own activity argument
 * instead of the field. Requests for order detail and the logistics list carry tags that onDetach
 * cancels. The address update is bound to the passed activity and carries no tag.
 */
package com.meldetra.huinongbao.order.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.contract.LogisticsProgressContract;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<LogisticsProgressContract.View2> implements LogisticsProgressContract.Presenter {

    /**
     * May stay null; updateStatus then simply skips the loading mask.
     */
    private BaseActivity activity;

    private void hideLoadingView() {
        if (mView != null) {
            mView.hideLoading();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.GET_ORDER_DETAIL.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_LOGISTICS_IFNO.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_LOGISTICS_LIST_BY_ORDERNO.tagName);
    }

    @Override
    public void updateStatus(String orderCode, boolean isOpenLoading) {
        // An empty or null order code returns before any request or loading mask.
        if (StringUtils.isEmpty(orderCode)) {
            return;
        }
        // The mask is shown only when the caller asks for it and the stored activity is still
        // alive.
        if (isOpenLoading && activity != null && !activity.isFinishing()) {
            activity.showLoadingMask();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(AppConstants.RequestTag.GET_ORDER_DETAIL.tagName) {

                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        // The loading view is cleared through the view, not through the activity
                        // that showed the mask.
                        hideLoadingView();
                        // A null detail leaves the view unchanged.
                        if (data != null) {
                            if (mView != null) {
                                mView.showOrderDetail(data);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errno, String message) {
                        super.onFail(errno, message);
                        hideLoadingView();
                    }
                });
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches the logistics list with type fixed at 0; it shows no loading view and does not check
     * the order code.
     */
    public void loadLogistics(String orderCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("type", 0);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getLogisticList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<LogisticsProgressBean>>(AppConstants.RequestTag.GET_LOGISTICS_LIST_BY_ORDERNO.tagName) {

                    @Override
                    public void onSuccess(List<LogisticsProgressBean> data) {
                        if (mView != null) {
                            mView.showLogisticsProgress(data);
                        }
                    }

                    // Overrides without calling super, so no default failure handling runs and the
                    // view is not told.
                    @Override
                    public void onFail(int errno, String message) {
                        // failures are silently ignored
                    }
                });

    }

    @Override
    public void queryLogistics(BaseActivity activity, String orderCode, ReceiveAddressBean address) {
        // The order code is not checked here; only a missing or finishing activity or a null
        // address stops the request.
        if (activity == null || activity.isFinishing() || address == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        // The whole address bean is sent as deliveryAddress, leaving its serialization to the
        // request layer.
        map.put("deliveryAddress", address);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).updateOrderReceiveAddress(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int errno, String message) {
                        super.onFail(errno, message);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (mView != null) {
                            mView.showAddress(address);
                        }
                    }
                });

    }

    private void setLoadingVisible(boolean cancelable, boolean isVisible) {
        if (mView != null) {
            mView.showLoading(cancelable, isVisible);
        }

    }
}
