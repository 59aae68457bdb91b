/*
 * Loads a quotation's detail for a logged-in user. When that detail names a sale user, it chains a
 * second request for the user's info. Both requests run on RequestManager's shared thread pool,
 * deliver on the main thread and carry their own tags, which onDetach cancels before detaching.
 * Only the user-info path calls hideLoading; the detail path shows the detail without touching the
 * loading state.
 */
package com.meldetra.huinongbao.home.presenter2;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.contract2.PriceDetailsContract.PriceDetailsPresenter;
import com.meldetra.huinongbao.sale.model.bean.PriceDetailsDTO;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PriceDetailsPresenterImpl extends PriceDetailsPresenter {
    @Override
    public void onDetach() {
        // Cancelling here comes before super.onDetach. The user request is started from the detail
        // callback, so cancelling the detail also prevents that follow-up.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_QUOTATION_INFO.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_PURCHASE_USER_INFO.tagName);
        super.onDetach();
    }

    @Override
    public void loadPriceDetails(android.app.Activity activity, String publishId) {
        // A logged-out call returns silently: no request is made and the view gets no callback.
        if (!HnUserInfoManager.isLoggedIn())
            return;

        Map<String, Object> params = new HashMap<>();
        // The publishId argument is sent under the key quotationId.
        params.put("quotationId", publishId);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getQuotationDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PriceDetailsDTO>(AppConstants.RequestTag.GET_QUOTATION_INFO.tagName) {
                    @Override
                    public void onSuccess(PriceDetailsDTO info) {
                        // A null detail is ignored just like a missing view, so the view never
                        // receives showPriceDetails(null).
                        if (null == info || null == mView)
                            return;
                        com.dalvetro.common.utils.Logger.debug("doveInfo", "获取报价详情成功 ObtainPriceDetailsActivity：" + info.toString());

                        mView.showPriceDetails(info);
                        // The user request is chained only when both the quotation and purchase
                        // parts exist and the quotation's saleUserId is non-zero. For example, a
                        // saleUserId of 0 still shows the detail but never loads a user.
                        if (info.getQuotationInfo() != null && info.getPurchaseInfo() != null && 0 != info.getQuotationInfo().getSaleUserId())
                            loadPurchaseUser(info.getQuotationInfo().getSaleUserId());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        com.dalvetro.common.utils.Logger.debug("doveInfo", "获取报价详情接口失败code：" + errorCode + ",msg:" + errorMsg);
                    }
                });
    }

    @Override
    public void loadPurchaseUser(long userId) {
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getQuotationUserInfo(userId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<HnUserBean>(AppConstants.RequestTag.GET_PURCHASE_USER_INFO.tagName) {
                    @Override
                    public void onSuccess(HnUserBean userObj) {
                        // A null user returns before hideLoading, so the loading state is left as
                        // it was.
                        if (null == userObj)
                            return;
                        if (null != mView){
                            mView.hideLoading();
                            mView.showPurchaseUser(userObj);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        // Loading is hidden after the base observer's failure handling has run.
                        if (null != mView){
                            mView.hideLoading();
                        }

                    }
                });
    }


}
