/*
 * Fetches two lists for the seller home screen, the operation entries and the function-area tools,
 * and hands each to the attached view. Both requests run on the RequestManager thread pool and
 * deliver on the Android main thread, so the view is always updated on the UI thread. On failure
 * the base observer's handling runs first and then the view receives null, so the view's show
 * methods must accept null as "nothing to show". Neither load method checks mView, so a view must
 * be attached when results arrive.
 */
package com.meldetra.huinongbao.home.presenter2;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;
import com.meldetra.huinongbao.contract2.HomeSalerInfoContract;
import com.meldetra.huinongbao.sale.model.http.HomeSaleNewApiService;
import com.meldetra.huinongbao.sale.model.http.SaleHttpMarker;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 销售 运营位
 */

public class HomeSalePresenter2 extends HomeSalerInfoContract.HomeSalerInfoPresenter {

    private SaleHttpMarker saleService = RequestManager.getInstance().createRequestService(SaleHttpMarker.class);


    /**
     * The activity is only handed to BaseHttpObserver; the result list goes to the view unchanged,
     * with no filtering or sorting here.
     */
    public void loadHomeOperations(final BaseActivity activity) {
        RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class).getOperationList()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HomeSalerHeaderInfoBean.OperationListBean>>(activity) {
                    @Override
                    public void onSuccess(List<HomeSalerHeaderInfoBean.OperationListBean> result) {
                        mView.showOperations(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Calling super first keeps the shared failure handling before the view is
                        // cleared with null.
                        super.onFail(code, msg);
                        mView.showOperations(null);
                    }
                });
    }

    /**
     * Loads every tool of the seller function area for the "all tools" list; on failure the view gets null.
     */
    public void requestFunctionAreas(final BaseActivity activity) {
        RequestManager.getInstance().createRequestService(HomeSaleNewApiService.class).getFunctionAreaList()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HomeSalerHeaderInfoBean.FunctionAreaBean>>(activity) {
                    @Override
                    public void onSuccess(List<HomeSalerHeaderInfoBean.FunctionAreaBean> result) {
                        mView.showFunctionAreas(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Same order as the operation list: default failure handling, then null to
                        // the view.
                        super.onFail(code, msg);
                        mView.showFunctionAreas(null);
                    }
                });
    }

    public void onStop(BaseActivity activity) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(HomeSalerInfoContract.HomeSalerInfoView iView) {
        super.onAttach(iView);

    }
}
