/*
 * Drives the advanced certification screen: loading the user's certification info, checking a
 * given status, and resolving a Zhima certification by its bizNo. refreshAdvCert shows the loading
 * view and calls cancelAdvCert, which fetches AdvCertInfo, hides the loading view and hands the
 * info to the view. submitAdvCert queries the certification result, overwrites the
 * "zhima_cert_bizno" preference entry with an empty string and refreshes on both success and
 * failure, toasting the outcome on success. Every call into the view is guarded, because mView may
 * be null once the view is gone.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.contract.AdvCertContract.AdvCertPresenter;
import com.meldetra.huinongbao.contract.AdvCertContract.AdvCertView;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.mine.model.bean.AdvCertInfo;
import com.meldetra.huinongbao.mine.model.bean.AdvCheckInfoBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.thirdparty.zhimacert.bean.ZhimaCertResult;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class NewAdvancedCertificationPresenter extends BasePresenter<AdvCertView>
        implements AdvCertPresenter, androidx.lifecycle.LifecycleObserver {

    @Override
    public void refreshAdvCert() {
        // Calls the view's showLoading with visible false and force true before the reload starts.
        setLoadingVisible(false, true);
        cancelAdvCert();
    }

    @Override
    public void selectAdvStatus(final int status) {
        // The requested status is captured and handed back with the result, so the view knows
        // which status the answer belongs to.
        UserBasicRepository.getInstance().fetchCertifyStatus(status, new BaseHttpObserver<AdvCheckInfoBean>("CHECK_NEXT") {
            @Override
            public void onSuccess(AdvCheckInfoBean advCheckInfoBean) {
                if(mView != null){
                    mView.showAdvCheckResult(advCheckInfoBean, status);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Only the base failure handling runs; the view gets no callback for a failed
                // status check.
                super.onFail(errCode, msg);
            }
        });
    }

    @Override
    public void cancelAdvCert() {
        UserBasicRepository.getInstance().getUserInfo(new BaseHttpObserver<AdvCertInfo>("GET_ADV_CERT_INFO") {
            @Override
            public void onSuccess(AdvCertInfo advCertInfo) {
                // Loading is hidden on both outcomes so the indicator started by refreshAdvCert
                // does not stay up.
                hideLoading2();
                if(mView != null){
                    mView.showAdvCertInfo(advCertInfo);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                hideLoading2();
                super.onFail(errCode, msg);
            }

        });
    }

    @Override
    public void submitAdvCert(String intent) {
        // With no bizNo there is nothing to query, so the screen just reloads.
        if (StringUtils.isEmpty(intent)) {
            refreshAdvCert();
        } else {
            setLoadingVisible(false, true);
            Map<String, Object> parm = new HashMap<>();
            parm.put("bizNo", intent);
            RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                    .getZhimaCertificationResult(parm)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<ZhimaCertResult>(AppConstants.RequestTag.GET_ZHIMA_CERT_RESULT.tagName) {
                        @Override
                        public void onSuccess(ZhimaCertResult result) {
                            hideLoading2();
                            // The entry is overwritten and the screen reloaded before the result
                            // is inspected, so even a null result leaves the screen refreshed,
                            // only without a toast.
                            SpUtils.put("", StorageUtils.getSpName(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                            refreshAdvCert();
                            if (result == null) {
                                return;
                            }
                            // A passed result shows the success toast; otherwise the server's
                            // reason is shown if it is non-empty, else a generic failure text.
                            if (result.isPassed()) {
                                UiUtil.showToast("支付宝认证成功");
                            } else if (!StringUtils.isEmpty(result.getReason())) {
                                UiUtil.showToast(StringUtils.valueOf((Object) result.getReason()));
                            } else {
                                UiUtil.showToast("认证失败");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            // A failed query still resets the entry and reloads, but shows no
                            // outcome toast of its own.
                            super.onFail(errCode, msg);
                            hideLoading2();
                            SpUtils.put("", StorageUtils.getSpName(HnApplicationLike.getAppContext()), "zhima_cert_bizno");
                            refreshAdvCert();
                        }

                    });
        }
    }


    /**
     * The null check keeps late network callbacks from touching a view that is no longer attached.
     */
    private void hideLoading2() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    private void setLoadingVisible(boolean visible, boolean force) {
        if (mView != null) {
            mView.showLoading(visible, force);
        }
    }

}
