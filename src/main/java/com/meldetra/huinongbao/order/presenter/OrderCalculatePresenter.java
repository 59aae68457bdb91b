/*
 * Sends the order-calculation requests for an OrderCalculateContract.View2 and hands each answer
 * to it: freight for one recipient, expense for a batch of orders, the default sender address, a
 * check of the order parameters, recognition of address text and a page subtitle. Each request is
 * built from RequestManager's OrderNewApiService or CommonNewApiService and runs on explicit
 * schedulers or through RxSchedulers.requestTransformer. The mView field from BasePresenter may be
 * null, so it is checked before every use in a callback. The freight, batch, check and identify
 * requests show loading first and hide it in both their success and failure callbacks.
 */
package com.meldetra.huinongbao.order.presenter;

import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.common.model.bean.CommonConfigBean;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.mine.model.bean.AutoIdentificationAddressBean;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.supply.bean.FreightCalBean;
import com.meldetra.huinongbao.transaction.contract.OrderCalculateContract;
import com.meldetra.huinongbao.transaction.model.bean.BatchCalculateExpenseReqBean;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderInfoRepBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderIntentParams;
import com.meldetra.huinongbao.transaction.model.bean.OrderCalculateExpenseBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDeliverySendAddressBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderCalculatePresenter extends BasePresenter<OrderCalculateContract.View2> implements OrderCalculateContract.Presenter {

    /**
     * The null guard lets async callbacks call this even after the view has gone.
     */
    private void hideLoadingView() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * Both flags go straight to the view; every caller in this class passes false, true.
     */
    private void showLoadingView(boolean cancelable, boolean touchOutsideCancelable) {
        if (mView != null) {
            mView.showLoading(cancelable, touchOutsideCancelable);
        }
    }

    @Override
    public void loadDeliverySendAddress(BaseActivity activity) {
        // Nothing is requested for a missing or finishing activity, and the view gets no callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Runs on the request thread pool, delivers on the main thread, and passes the body to the
        // view even when it is null.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderDeliverySend()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDeliverySendAddressBean>(activity) {
                    @Override
                    public void onSuccess(OrderDeliverySendAddressBean data) {
                        if (mView != null) {
                            mView.showDeliverySendAddress(data);
                        }
                    }

                    // 失败时不提示
                    @Override
                    public void onFail(int i, String s) {
                    }
                });
    }

    /**
     * Asks for the freight of one spec at one recipient address and reports a single value through
     * showFreight at index. Type 1 sums the per-item freight, and type 2 reports -100, as do a
     * null body and a failure. Type 3 reports -200 and also shows a toast. Any other type reports
     * 0.
     */
    @Override
    public void calculateFreight(BaseActivity activity, String supplyNo, long buyQty, SupplySpecsBean specsBean, ReceiveAddressBean addressBean, int index) {
        // Returns without a showFreight callback when any of these is null; supplyNo is not
        // checked.
        if (activity == null || specsBean == null || addressBean == null) {
            return;
        }
        List<SupplySpecsBean> requestList = new ArrayList<>();
        // Overwrites the buy count on the caller's specsBean before it is wrapped in a one-element
        // list for OrderUtils.buildExpenseSpecs.
        specsBean.setBuyCount(buyQty);
        requestList.add(specsBean);

        Map<String, Object> map = new HashMap<>();
        // The recipient's city id is sent as areaId.
        map.put("areaId", addressBean.getCity());
        map.put("supplySpecList", OrderUtils.buildExpenseSpecs(supplyNo, requestList));
        showLoadingView(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .calculateExpense(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<OrderCalculateExpenseBean>(activity) {
                    @Override
                    public void onSuccess(OrderCalculateExpenseBean data) {
                        hideLoadingView();
                        // A null body gets the same -100 value as a failed request.
                        if (data == null) {
                            if (mView != null) {
                                mView.showFreight(buyQty, -100, index);
                            }
                            return;
                        }
                        double subFreight = 0.0;
                        int freightType = data.getFreightType();
                        List<FreightCalBean> calBeans = data.getFreightResponseDtoList();
                        // Example: type 1 with item freights 5.0 and 7.5 gives 12.5. Type 1 with a
                        // null or empty list stays at 0.0.
                        switch (freightType) {
                            case 1:
                                if (calBeans != null && !calBeans.isEmpty()) {
                                    for (FreightCalBean calBean : calBeans) {
                                        subFreight += calBean.freight;
                                    }
                                }
                                break;
                            case 2:
                                subFreight = -100.0;
                                break;
                            case 3:
                                subFreight = -200.0;
                                // The toast appears only while a view is attached.
                                if (mView != null) {
                                    // index is zero-based, so index 0 appears as recipient 1 in
                                    // the message.
                                    String msg = String.format(Locale.getDefault(), "【收件人%d】地址不支持配送，请联系卖家", index + 1);
                                    UiUtil.showToast(msg);
                                }
                                break;
                        }
                        if (mView != null) {
                            mView.showFreight(buyQty, subFreight, index);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        hideLoadingView();
                        // Default failure handling runs after loading is hidden and before -100 is
                        // reported.
                        super.onFail(i, s);
                        if (mView != null) {
                            mView.showFreight(buyQty, -100, index);
                        }
                    }

                });
    }

    /**
     * Builds one request entry per order, in input order, from the recipient city and the order's
     * spec list, and posts the entries as freightFrontReqList. The view is called only when the
     * reply is a non-empty list. A null or empty reply just hides loading.
     */
    @Override
    public void calculateBatchExpense(BaseActivity activity, List<GenerationDeliveryCreateOrderInfoRepBean> orderInfoBeans) {
        if (activity == null || orderInfoBeans == null || orderInfoBeans.isEmpty()) {
            return;
        }
        List<BatchCalculateExpenseReqBean> requestList = new ArrayList<>();
        for (GenerationDeliveryCreateOrderInfoRepBean infoBean : orderInfoBeans) {
            BatchCalculateExpenseReqBean requestEntry = new BatchCalculateExpenseReqBean();
            ReceiveAddressBean shipAddress = infoBean.getDeliveryAddress();
            if (shipAddress != null) {
                // A city id of 0 or below leaves areaId unset on that entry.
                if (shipAddress.getCity() > 0) {
                    requestEntry.setAreaId(shipAddress.getCity());
                }
            }
            List<CalculateExpenseSpecListParams> orderSpecBeans = infoBean.getSupplySpecList();
            if (orderSpecBeans != null && !orderSpecBeans.isEmpty()) {
                // Clears freightAmount in place on the caller's spec objects, and that same list
                // is then sent.
                for (int i = 0; i < orderSpecBeans.size(); i++) {
                    orderSpecBeans.get(i).setFreightAmount(null);
                }
                requestEntry.setSupplySpecList(infoBean.getSupplySpecList());
            }
            // An entry is added even without an address or specs, so there is always one entry per
            // input order.
            requestList.add(requestEntry);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("freightFrontReqList", requestList);
        showLoadingView(false, true);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getExpenseList(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<OrderCalculateExpenseBean>>(activity) {
                    @Override
                    public void onFail(int i, String s) {
                        hideLoadingView();
                        super.onFail(i, s);
                    }

                    @Override
                    public void onSuccess(List<OrderCalculateExpenseBean> data) {
                        hideLoadingView();
                        if (data != null && !data.isEmpty()) {
                            if (mView != null) {
                                mView.showBatchExpense(data);
                            }
                        }
                    }
                });
    }

    /**
     * Checks the assembled order on the server. Success passes the same params object to
     * showCheckPassed. Failures other than the one code handled below go to BaseHttpObserver's
     * default handling.
     */
    @Override
    public void checkOrderParams(BaseActivity activity, GenerationDeliveryCreateOrderIntentParams deliOrderCreBean) {
        if (activity == null || deliOrderCreBean == null) {
            return;
        }
        showLoadingView(false, true);
        Map<String, Object> map = new HashMap<>();
        // sourceFrom is sent as 2 on every check.
        map.put("sourceFrom", 2);
        // When the sender address is null, the key is left out of the body rather than sent with a
        // null value.
        if (deliOrderCreBean.getDeliverySendAddress() != null) {
            map.put("deliverySendAddress", deliOrderCreBean.getDeliverySendAddress());
        }
        map.put("orderInfoReqList", deliOrderCreBean.getOrderInfoReqList());
        RequestManager.getInstance()
                .createRequestService(OrderNewApiService.class)
                .checkGeneOrderParam(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int resultCode, String resultMessage) {
                        hideLoadingView();
                        // 该错误码交由页面处理，其余走默认处理
                        if (resultCode == 713578) {
                            if (mView != null) {
                                mView.showCheckFailed(resultMessage, deliOrderCreBean.getOrderInfoReqList());
                            }
                        } else {
                            super.onFail(resultCode, resultMessage);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        hideLoadingView();
                        if (mView != null) {
                            mView.showCheckPassed(deliOrderCreBean);
                        }
                    }
                });
    }

    /**
     * Sends free-form address text for recognition and turns the reply into a new
     * ReceiveAddressBean for the view at pos. shipAddressStr is not checked. This request uses
     * Schedulers.io instead of the request thread pool used elsewhere in the class.
     */
    @Override
    public void identifyAddress(BaseActivity activity, String shipAddressStr, int pos) {
        if (activity == null) {
            return;
        }
        showLoadingView(false, true);
        Map<String, Object> map = new HashMap<>();
        map.put("address", shipAddressStr);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .autoIdentificationAddress(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AutoIdentificationAddressBean>(activity) {
                    @Override
                    public void onSuccess(AutoIdentificationAddressBean data) {
                        hideLoadingView();
                        // A null result hides loading, but the view gets no callback.
                        if (data == null) {
                            return;
                        }
                        ReceiveAddressBean addressBean = new ReceiveAddressBean();
                        addressBean.setMobile(data.getCellphone());
                        addressBean.setLinkMan(data.getName());
                        addressBean.setStreet(data.getAbbreviation());
                        List<AutoIdentificationAddressBean.AreaDetailBean> areaDetailBeans = data.getAreas();
                        if (areaDetailBeans != null && areaDetailBeans.size() > 0) {
                            for (AutoIdentificationAddressBean.AreaDetailBean areaDetailBean : areaDetailBeans) {
                                // A null area entry is skipped, and the remaining entries are
                                // still used.
                                if (areaDetailBean == null) continue;
                                // Levels 1, 2 and 3 fill the province, city and area id and name,
                                // and other levels are ignored. A later entry of the same level
                                // overwrites an earlier one.
                                switch (areaDetailBean.getLevel()) {
                                    case 1:
                                        addressBean.setProvince(areaDetailBean.getId());
                                        addressBean.setProvinceName(areaDetailBean.getName());
                                        break;
                                    case 2:
                                        addressBean.setCity(areaDetailBean.getId());
                                        addressBean.setCityName(areaDetailBean.getName());
                                        break;

                                    case 3:
                                        addressBean.setArea(areaDetailBean.getId());
                                        addressBean.setAreaName(areaDetailBean.getName());
                                        break;
                                }
                            }
                        }
                        // Joins province, city, area and street with no separators, after passing
                        // each part through StringUtils.safeString.
                        addressBean.setAddressFull(String.format("%s%s%s%s", StringUtils.safeString((Object) addressBean.getProvinceName()),
                                StringUtils.safeString((Object) addressBean.getCityName()),
                                StringUtils.safeString((Object) addressBean.getAreaName()),
                                StringUtils.safeString((Object) addressBean.getStreet()))
                        );
                        if (mView != null) {
                            mView.showIdentifiedAddress(addressBean, pos);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Unlike the other failure callbacks here, default handling runs before
                        // loading is hidden.
                        super.onFail(i, s);
                        hideLoadingView();
                    }
                });
    }

    /**
     * Loads the common config for position 19 and shows its subtitle; no loading indicator is
     * used.
     */
    @Override
    public void loadSubtitle(BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("position", 19);
        RequestManager.getInstance()
                .createRequestService(CommonNewApiService.class)
                .getCommonConfig(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CommonConfigBean>(activity) {
                    @Override
                    public void onSuccess(CommonConfigBean data) {
                        // Checked again in the callback because the activity may have begun
                        // finishing while the request was in flight.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (mView != null) {
                            String subTitle;
                            // A null body shows an empty subtitle. Otherwise getSubTitle is passed
                            // on unchanged, even if it is null.
                            if (data == null) {
                                subTitle = "";
                            } else {
                                subTitle = data.getSubTitle();
                            }
                            mView.showSubtitle(subTitle);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // A failure also shows an empty subtitle, unless the activity is
                        // finishing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (mView != null) {
                            mView.showSubtitle("");
                        }
                    }
                });
    }

}
