/*
 * Drives the supply auto-quotation screen. It pages the user's supplies, lists price units for a
 * category, reads one auto quotation, and inserts or updates it. Each request is tagged with a
 * name under MY_SUPPLY_INFO_NEW or CATEGORY_QUERY_UNITS and delivers on the main thread; onDetach
 * cancels all four tags after detaching. Both the supply load and the save show a loading
 * indicator first and hide it on failure. On success only the supply load hides it, so ending the
 * save's loading state is left to the view's callback.
 */
package com.meldetra.huinongbao.home.presenter2;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.contract2.SupplyQuotaContract.SupplyQuotaPresenter;
import com.meldetra.huinongbao.contract2.SupplyQuotaContract.SupplyQuotaView;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyQuotaPresenterImpl extends SupplyQuotaPresenter {

    @Override
    public void onAttach(SupplyQuotaView view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        // Detaching comes first and the cancels follow; each observer below checks mView before
        // using it, which covers any callback that arrives in between.
        super.onDetach();
        //取消进行中的网络请求
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_UNITS.tagName);
        // The auto-quota detail and save requests carry suffixed tags, so they are cancelled
        // separately.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName);
        // These suffixed strings must equal the tags built in loadAutoQuota and saveAutoQuota
        // exactly, or those requests are not cancelled.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName + "queryAutoQuotation");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName + "saveAutoQuotation");
    }

    @Override
    public void loadAutoQuota(long categoryId) {
        Map<String, Object> map = new HashMap<>();
        // The categoryId argument is sent under the key id.
        map.put("id", categoryId);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getAutoQuotaDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AutoQuotaBean>(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName + "queryAutoQuotation") {
                    @Override
                    public void onSuccess(AutoQuotaBean result) {
                        // A null result is dropped, so the view keeps whatever auto quotation it
                        // showed before.
                        if (null == mView || null == result) {
                            return;
                        }
                        mView.showAutoQuota(result);
                    }

                    // This empty override does not call super.onFail, so the base failure handling
                    // is skipped and a failed load gives no message and no view callback.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    @Override
    public void loadCategoryUnits(long categoryId, String selectedUnitName) {
        // The map here is String-valued, so the long id is converted first; for example, 42 is
        // sent as "42" under cateId.
        Map<String, String> map = new HashMap<>();
         map.put("cateId", String.valueOf(categoryId));
        // Scheduling comes from RxSchedulers.requestTransformer rather than the explicit
        // subscribeOn and observeOn calls used elsewhere in this class.
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
        .listSellPriceUnitsByCate(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<PublishSellPriceUnitBean>>(AppConstants.RequestTag.CATEGORY_QUERY_UNITS.tagName) {
                    @Override
                    public void onSuccess(List<PublishSellPriceUnitBean> response) {
                        if (null == mView) {
                            return;
                        }
                        // selectedUnitName is captured from the call and passed back unchanged.
                        // There is no null check on the response, so a null list also reaches the
                        // view.
                        mView.showCategoryUnits(response, selectedUnitName);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void loadSupplies(final int pageSize, int pageNum) {
        // The observers below call SupplyQuotaView methods on mView directly, so this copy to
        // MvpView and the cast back reach the two-boolean showLoading on the same object.
        MvpView iMvpView = mView;
        if (null != iMvpView) {
            ((SupplyQuotaView) iMvpView).showLoading(false, true);
        }
        Map<String, String> params = new HashMap<>();
        // power and states are sent as "0" on every page; only pageNum and pageSize vary between
        // calls.
        params.put("power", "0");
        params.put("states", "0");
        params.put("pageNum", StringUtils.valueOf(pageNum));
        params.put("pageSize", StringUtils.valueOf(pageSize));

        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .mySupplyInfoNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MySupplyItemBeanNew>>(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName) {
                    @Override
                    public void onSuccess(List<MySupplyItemBeanNew> response) {
                        if (mView == null) return;
                        mView.hideLoading();
                        // pageSize is the value that was requested, not the response length. For
                        // example, a request for 20 that returns 12 items hands the view 12 items
                        // and 20.
                        mView.showSupplies(response, pageSize);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // The indicator is hidden before the base observer's failure handling
                        // runs.
                        if (mView != null) mView.hideLoading();
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void saveAutoQuota(String maxNum, String minNum, String price, String unit, long supplyId, int conditionType, Long priceId) {
        MvpView iMvpView = mView;
        if (null != iMvpView) {
            ((SupplyQuotaView) iMvpView).showLoading(false, true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("supplyId", supplyId);
        // conditionType 1 sends no quantity range. Any other value, for example 2, sends maxNum
        // and minNum exactly as given, with no check on them.
        if (conditionType != 1) {
            params.put("maxNum", maxNum);
            params.put("minNum", minNum);
        }
        // A null priceId and a priceId of -1 both mean no existing record: no id key is sent and
        // the insert endpoint is chosen below. For example, priceId 15 adds id=15 and calls
        // updateAutoQuota.
        if (priceId != null && priceId != -1) {
            params.put("id", priceId);
        }
        params.put("price", price);
        params.put("unit", unit);

        // The same params map goes to either endpoint. The choice repeats the null-or-minus-one
        // test above, so the two conditions must change together.
        final PurchaseNewApiService apiService = RequestManager.getInstance().createRequestService(PurchaseNewApiService.class);
        (priceId == null || priceId == -1
                //没有id则插入数据
                ? apiService.insertAutoQuota(params)
                //否则更新
                : apiService.updateAutoQuota(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName + "saveAutoQuotation") {
                    @Override
                    public void onSuccess(String response) {
                        // Success does not call hideLoading here, so onSaveSuccess is where the
                        // view ends the loading state shown at the start.
                        if (mView == null) return;
                        mView.onSaveSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // On failure, loading is hidden before the base observer's failure
                        // handling runs.
                        if (mView != null) mView.hideLoading();
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }
}
