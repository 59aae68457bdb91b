/*
 * Drives the auto quotation list by sending list, delete, feedback and status-check requests
 * through RequestManager. Each request runs on the io scheduler and delivers on the main thread.
 * Each carries a tag built from PURCHASE_DATA_INFO_TAG plus a suffix. onDetach cancels the delete
 * and list tags. Results reach the view only while mView is non-null. Failures show a toast or
 * fall to the base observer.
 */
package com.meldetra.huinongbao.home.presenter2;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.contract2.AutoQuotaListContract.AutoQuotaListPresenter;
import com.meldetra.huinongbao.contract2.AutoQuotaListContract.AutoQuotaListView;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoQuotaListPresenterImpl extends AutoQuotaListPresenter {

    @Override
    public void onAttach(AutoQuotaListView view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // These strings must match, character for character, the tags built in the observers
        // below, or the matching request is not cancelled.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "delAutoQuotation");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "queryAutoQuotation");
    }


    @Override
    public void loadAutoQuotas() {
        // subscribeOn(io) with observeOn(mainThread) makes every view callback below run on the UI
        // thread.
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).getMyAutoQuotaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<AutoQuotaBean>>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "queryAutoQuotation") {
                    @Override
                    public void onSuccess(List<AutoQuotaBean> response) {
                        // Returns when no view is attached, so a response that arrives after the
                        // screen has gone is dropped.
                        if (mView == null) return;
                        mView.showAutoQuotas(response);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // On failure the view still receives a null list, so showAutoQuotas must
                        // accept null. The toast is shown whether or not a view is attached.
                        if (mView != null) mView.showAutoQuotas(null);
                        UiUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void deleteAutoQuota(long id) {
        Map<String, Object> map = new HashMap<>();
        // The id goes into the request body under the key id. The same id is captured here and
        // handed to onDeleteSuccess.
        map.put("id", id);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).deleteAutoQuota(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "delAutoQuotation") {
                    @Override
                    public void onSuccess(String s) {
                        if (mView == null) return;
                        mView.onDeleteSuccess(id);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        UiUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void submitFeedback(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // This request reuses the delete suffix for its tag, so the cancel call in onDetach for
        // that tag also stops a pending feedback.
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).insertQuotationAdvice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "delAutoQuotation") {
                    // A successful feedback has no effect on the view. Failure falls through to
                    // BaseHttpObserver's own onFail, because this observer does not override it.
                    @Override
                    public void onSuccess(String t) {

                    }
                });
    }

    @Override
    public void checkAutoQuota() {
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).checkAutoQuotaStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.PURCHASE_DATA_INFO_TAG.tagName + "checkAutoQuotation") {
                    @Override
                    public void onSuccess(String response) {
                        if (mView == null) return;
                        mView.onCheckSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Only the base failure handling runs; the view gets no callback when the
                        // check fails.
                        super.onFail(errorCode, errorMsg);
                    }
                });

    }
}
