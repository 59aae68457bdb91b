/*
 * Loads the options for an appeal: the appeal types available for an order number, and the reasons
 * listed under a chosen type id. Each load shows the view's loading state, then sends the request
 * through the shared service field and the request transformer. Either outcome hides loading
 * again. Only a success passes the list to the view, together with the caller's
 * showInPagerOrDialog flag unchanged. Every view access is null-checked, so a response that
 * arrives after the view is gone is dropped.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.mine.model.bean.AppealReasonBean;
import com.meldetra.huinongbao.mine.model.bean.AppealTypeBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.contract.AppealOptionsContract;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 申诉类型及申诉原因加载处理类
 */

public class AppealPresenter extends AppealOptionsContract.AppealOptionsPresenter {
    /**
     * Built once per presenter from the RequestManager singleton and reused by both load methods.
     */
    private final MineNewApiService apiService = RequestManager.getInstance().createRequestService(MineNewApiService.class);

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadAppealTypes(final boolean showInPagerOrDialog, String orderNo, final String orderState) {
        // Loading is shown before the request is built, and both callbacks below hide it, so every
        // started load ends with hideLoading while the view is still attached.
        showLoadingView();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        apiService.getAppealTypesByOrderNo(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<AppealTypeBean>>(AppConstants.RequestTag.GET_APPEAL_TYPE.tagName) {

                    @Override
                    public void onFail(int code, String msg) {
                        // Base failure handling runs first, then the loading state is cleared; the
                        // view gets no options on failure.
                        super.onFail(code, msg);
                        if (mView != null) mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<AppealTypeBean> data) {
                        // mView is read once into a local so that the null check and the two calls
                        // use the same reference.
                        AppealOptionsContract.AppealOptionsView view = mView;
                        if (view != null) {
                            view.hideLoading();
                            view.showAppealTypeOptions(data, showInPagerOrDialog);
                        }
                    }
                });
    }


    @Override
    public void loadAppealReasons(Long typeId, final boolean showInPagerOrDialog) {
        // This follows the same loading and callback pattern as loadAppealTypes, with typeId as the
        // only parameter.
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        apiService.getAppealReasons(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<AppealReasonBean>>(AppConstants.RequestTag.GET_APPEAL_REASON.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if (mView != null) mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<AppealReasonBean> data) {
                        AppealOptionsContract.AppealOptionsView view = mView;
                        if (view != null) {
                            view.hideLoading();
                            view.showAppealReasonOptions(data, showInPagerOrDialog);

                        }
                    }
                });
    }

    private void hideLoadingView() {
        if (mView != null) mView.hideLoading();
    }

    private void showLoadingView() {
        if (mView != null) mView.showLoading(false, true);
    }
}
