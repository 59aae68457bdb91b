/*
 * Backs a company rejection screen. loadRejectDetail fetches a reject record and hands it
 * unchanged to the view. confirmReject checks a tickcode and maps the two flags in the reply to
 * onRejectLoaded or to one of two rejection messages. Both requests run on the shared request
 * thread pool and post to the main thread, and onDetach cancels them by tag.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.contract.CompanyRejectContract;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.CertCompanyCheckBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompanyCertPresenter extends CompanyRejectContract.CompanyRejectPresenter {

    @Override
    public void loadRejectDetail(long id) {
        // -1 is treated as no id, so nothing is requested or shown.
        if (id == -1) {
            return;
        }
        if (mView != null) {
            mView.showLoading(true, false);
        }
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getCompanyCertificationRejectDetail(id, HnUserInfoManager.getCurrentUserId())
                .subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CompanyCertificationRejectDetailBean>(
                                    AppConstants.RequestTag.GET_COMPANY_CERTIFICATION.tagName) {
                    @Override
                    public void onSuccess(CompanyCertificationRejectDetailBean param) {
                        // The view is checked before hideLoading, so a null view ends the
                        // callback; a null body hides loading but shows nothing.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();

                        if (param == null) {
                            return;
                        }
                        mView.showRejectDetail(param);
                    }
                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void confirmReject(String tickcode) {
        if (mView != null) {
            mView.showLoading(false, true);
        }
        // The tickcode is queried with the fixed second argument "2", after loading is shown with
        // (false, true).
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getCompanyCertificationByTickcode(tickcode, "2")
                .subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CertCompanyCheckBean>
                           (AppConstants.RequestTag.JUDGE_ENTERPRICE_NUM.tagName) {

                    @Override
                    public void onSuccess(CertCompanyCheckBean bean) {
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        if (bean == null) {
                            return;
                        }
                        boolean isCheckCertification = bean.isCheckCertification();
                        boolean blackUser = bean.isExistBlackUser();
                        if (mView != null) {
                            // Both flags true calls onRejectLoaded; existBlackUser false shows the
                            // abnormal-licence message whatever the other flag is; existBlackUser
                            // true with isCheckCertification false shows the limit-reached
                            // message. The else-if always holds when reached, since one flag must
                            // then be false.
                            if (isCheckCertification && blackUser) {
                                mView.onRejectLoaded();
                            } else {
                                if (!blackUser) {
                                    mView.showRejectReason("您提交的营业执照信息\n存在异常。");
                                } else if (!isCheckCertification) {
                                    mView.showRejectReason("您填写的营业执照认证次数\n已达上限。");
                                }
                            }
                        }

                    }
                    @Override
                    public void onFail(int errorCode, String message) {
                        // Base failure handling runs before loading is hidden.
                        super.onFail(errorCode, message);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        // Cancels both tags that this class's requests were created with.
        super.onDetach();
        RequestManager.getInstance().
                cancelRequest(AppConstants.RequestTag.JUDGE_ENTERPRICE_NUM.tagName);
        RequestManager.getInstance().
                cancelRequest(AppConstants.RequestTag.GET_COMPANY_CERTIFICATION.tagName);

    }

}
