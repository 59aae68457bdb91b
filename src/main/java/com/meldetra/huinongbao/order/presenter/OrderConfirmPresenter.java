/*
 * Drives the order confirmation screen: each public method sends one network request and passes
 * the result to the attached view held in mView by BasePresenter. Most methods first show a
 * non-cancelable loading view through setLoadingVisible. Every callback clears the loading view
 * through hideLoadingView before it touches the result. Every view call is guarded by a null check
 * on mView, because the view may detach before a response arrives. Requests built with a tag name
 * can be cancelled by onDetach. Those built with a BaseActivity use none of the tags that onDetach
 * cancels.
 */
package com.meldetra.huinongbao.order.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.common.model.bean.CommonConfigBean;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.contract.OrderSubmitContract;
import com.meldetra.huinongbao.transaction.model.bean.CreateOrderSpecQtyBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponListBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderCalculateExpenseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.userapi.UserProfileRepository;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderConfirmPresenter extends BasePresenter<OrderSubmitContract.View2> implements OrderSubmitContract.Presenter {

    /**
     * Runs the base detach, then cancels pending requests by tag so their callbacks are not
     * delivered. Each tag must match the one given to an observer below; for example
     * GET_ORDER_CONFIRM_TOP_TIPS is the tag used by loadOrderDefaults.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.GET_RECEIPT_ACCOUNT_LIST.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_ORDER_PRODUCT_DETAIL.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.CREATE_INTENT_ORDER.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_ORDER_CONFIRM_TOP_TIPS.tagName);

    }

    /**
     * Safe to call after the view has detached; success and failure callbacks both call it so the
     * loading view is cleared either way.
     */
    private void hideLoadingView() {

        if (mView != null) {
            mView.hideLoading();
        }
    }


    @Override
    public void loadOrderDefaults() {
        // Fetches one common config entry, chosen by the position parameter, and shows its
        // subtitle as the top message; no loading view is shown for this request.
        Map<String, Object> params = new HashMap<>();
        params.put("position", 15);

        RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                .getCommonConfig(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CommonConfigBean>(AppConstants.RequestTag.GET_ORDER_CONFIRM_TOP_TIPS.tagName) {


                    @Override
                    public void onSuccess(CommonConfigBean data) {
                        if (mView != null) {

                            // A null body still yields a message, the empty string, so the view
                            // always gets a value.
                            mView.showMessage(data == null ? "" : data.getSubTitle());
                        }

                    }

                    // Overrides without calling super, so a failure only clears the message and
                    // skips the default failure handling.
                    @Override
                    public void onFail(int errno, String message) {
                        if (mView != null) {
                            mView.showMessage("");
                        }
                    }

                });

    }


    @Override
    public void releaseView() {
        // Arguments are cancelable false and visible true, so the user cannot dismiss the loading
        // view while the address list loads.
        setLoadingVisible(false, true);
        // Reads the stored login ticket from the application context and fetches the receive
        // address list; the GET_RECEIPT_ACCOUNT_LIST tag lets onDetach cancel it.
        UserProfileRepository.getInstance().fetchProfile(HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()),
                new BaseHttpObserver<List<ReceiveAddressBean>>(AppConstants.RequestTag.GET_RECEIPT_ACCOUNT_LIST.tagName) {

                    @Override
                    public void onFail(int errno, String message) {
                        hideLoadingView();
                        // The loading view is cleared before the default failure handling runs.
                        super.onFail(errno, message);
                    }

                    @Override
                    public void onSuccess(List<ReceiveAddressBean> listData) {
                        hideLoadingView();
                        // A null or empty list calls showSubmitSuccess; otherwise only the first
                        // address is shown, so a list of three addresses shows index 0.
                        if (listData == null || listData.size() == 0) {
                            if (mView != null) {
                                mView.showSubmitSuccess();
                            }
                        } else {
                            if (mView != null) {
                                mView.showAddress(listData.get(0));
                            }
                        }
                    }
                });
    }

    @Override
    public void submitOrder(Map<String, Object> submitOrder, String supplyCode, List<CreateOrderSpecQtyBean> buySpecs) {

        setLoadingVisible(false, true);
        // Sends the submitOrder map unchanged to createOrder; supplyCode and buySpecs are not read
        // by this method.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .createOrder(submitOrder)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(AppConstants.RequestTag.CREATE_INTENT_ORDER.tagName) {

                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        hideLoadingView();
                        // Records an "intent_result" analytics event with the result and the order
                        // code; "" + code turns a null code into the text "null".
                        Map<String, String> map = new HashMap<>();
                        map.put("result", "成功");
                        map.put("orderid", "" + data.getOrderCode());
                        StatisticsHelper.sendEventWithMap("intent_result", map);
                        if (mView != null) {
                            mView.showOrderDetail(data);
                        }
                    }




                    @Override
                    public void onFail(int errNo, String errMsg) {
                        hideLoadingView();
                        Map<String, String> map = new HashMap<>();
                        // The failure event stores the error number as text after a fixed prefix,
                        // so each code is counted separately.
                        map.put("result", "错误代码：" +  StringUtils.toText(errNo));
                        StatisticsHelper.sendEventWithMap("intent_result", map);
                        // this error code is shown to the user as a notice instead of the default handling
                        if (errNo == 713578) {
                            if (mView != null) {
                                mView.showNotice(errMsg);
                            }
                        } else {
                            // Every other error code goes to the default failure handling of
                            // BaseHttpObserver.
                            super.onFail(errNo, errMsg);
                        }

                    }
                });


    }


    @Override
    public void loadCouponList(BaseActivity activity, Map<String, Object> orderDataMap) {
        // A null activity returns before the loading view is shown, so no loading view is left to
        // clear.
        if (activity == null) {
            return;
        }
        setLoadingVisible(false, true);
        // Sends orderDataMap to calculateExpense; threading comes from
        // RxSchedulers.requestTransformer instead of the explicit schedulers used by the tagged
        // requests.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).calculateExpense(orderDataMap)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<OrderCalculateExpenseBean>(activity) {

                    @Override
                    public void onSuccess(OrderCalculateExpenseBean data) {
                        hideLoadingView();
                        if (mView != null) {
                            mView.showExpense(data);
                        }
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        hideLoadingView();
                        super.onFail(errno, message);
                    }
                });

    }

    @Override
    public void calculateExpense(BaseActivity activity, double goodsAmount, String supplyId) {
        if (activity == null) {
            return;
        }
        setLoadingVisible(false, true);
        Map<String, Object> params = new HashMap<>();
        // The goods amount is sent as text produced by StringUtils.toText, not as a number.
        params.put("goodsAmt", StringUtils.toText(goodsAmount));
        params.put("supplyId", supplyId);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getDiscountCouponList(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<DiscountCouponListBean>(activity) {

                    @Override
                    public void onSuccess(DiscountCouponListBean data) {
                        hideLoadingView();
                        if (mView != null) {
                            // The second argument 2 marks this list; the merchant coupon list
                            // below passes 1 to the same view method.
                            mView.showCouponList(data, 2);
                        }
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        // Here the default failure handling runs before the loading view is
                        // cleared, the reverse of the order in submitOrder.
                        super.onFail(errno, message);
                        hideLoadingView();
                    }
                });
    }

    @Override
    public void calculateExpenseWithCoupon(BaseActivity activity, double goodsAmount, String supplyId, String sellerId) {
        if (activity == null) {
            return;
        }
        setLoadingVisible(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("goodsAmt", StringUtils.toText(goodsAmount));
        params.put("supplyId", supplyId);
        // The seller id is sent as merchantUserId, which is what sets this query apart from the
        // one in calculateExpense.
        params.put("merchantUserId", sellerId);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getMerchantCouponList(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<DiscountCouponListBean>(activity) {


                    @Override
                    public void onSuccess(DiscountCouponListBean data) {
                        hideLoadingView();
                        if (mView != null) {
                            mView.showCouponList(data, 1);
                        }
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        super.onFail(errno, message);
                        hideLoadingView();
                    }
                });
    }


    /**
     * Takes cancelable first and visibility second; every caller in this class passes (false,
     * true).
     */
    private void setLoadingVisible(boolean cancelable, boolean isVisible) {
        if (mView != null) {
            mView.showLoading(cancelable, isVisible);
        }

    }


}
