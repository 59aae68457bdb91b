/*
 * Builds the certification summary screen. resetCertification fetches one summary bean, folds its
 * old and new company certifications into a single status through showCompanyCertStatus, and
 * passes the advanced and gt certifications to the view directly. loadCertification first checks
 * the result for a bizNo, clears the stored value, and on every path ends by calling
 * resetCertification, so the summary is refreshed after success or failure. onDetach cancels both
 * request tags used here.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.contract.CertificationContract;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.mine.model.bean.CertificationInfoResponseBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.thirdparty.zhimacert.bean.ZhimaCertResult;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CertInfoPresenter extends BasePresenter<CertificationContract.CertificationView>
implements CertificationContract.CertificationPresenter {

    @Override
    public void resetCertification() {
        // Shown here and hidden in both callbacks; loadCertification calls this method from its
        // own callbacks, so loading appears a second time after a result check.
        toggleLoading(false, true);
        UserBasicRepository.getInstance().fetchSummary(new BaseHttpObserver<CertificationInfoResponseBean>
                (AppConstants.RequestTag.GET_CERTIFICATION_INFO.tagName) {

            @Override
            public void onSuccess(CertificationInfoResponseBean bean) {
                hideLoading3();

                if (bean == null) {
                    return;
                }

                bean.getPersonCert();
                CompanyCertificationDTO oldComCertDTO = bean.getOldComCert();
                CompanyCertificationDTO newComCertDTO = bean.getNewComCert();
                CompanyCertificationDTO gtComCertDTO = bean.getGtComCert();
                AdvanceCertificationBean advancedCert = bean.getAdvancedCert();

              // Old and new certifications are merged before the other view calls;
              // showCompanyCertStatus does its own null check on mView.
              showCompanyCertStatus(oldComCertDTO, newComCertDTO);
                if (null != mView) {
                    mView.showAdvanceCertification(advancedCert);
                    mView.showCompanyCertification(gtComCertDTO);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                hideLoading3();
                // The base observer's failure handling runs after loading is hidden.
                super.onFail(errorCode, message);
            }

        });

    }

    /**
     * Merges the old and the new company certification into one status for the view.
     */
    private void showCompanyCertStatus(CompanyCertificationDTO dtoOld,
                                       CompanyCertificationDTO dtoNew) {
        // These defaults are what the view gets when both certifications are null: status 0, empty
        // reason, and -1 for all three ids.
        long oldId = -1;
        long newId = -1;
        long reviewingId = -1;
        int displayStatus = 0;
        String reason = "";

        if ((null != dtoOld) || (null != dtoNew)) {
            // With one record present, its id fills its own slot and reviewingId, and its status
            // and reason pass through unchanged; for example, only new with id 42 and status 3
            // gives ids (-1, 42, 42) and status 3.
            if (dtoOld == null && dtoNew != null) {
                displayStatus = dtoNew.getStatus();
                reviewingId = newId = dtoNew.getId();
                reason = dtoNew.getReason();
            } else if (dtoOld != null && dtoNew == null) {
                oldId = reviewingId = dtoOld.getId();
                displayStatus = dtoOld.getStatus();
                reason = dtoOld.getReason();
            } else if (dtoOld != null && dtoNew != null) {
                oldId = dtoOld.getId();
                newId = dtoNew.getId();
                int oldStatus = dtoOld.getStatus();
                int newStatus = dtoNew.getStatus();
                // Status 2 on either side wins and leaves the reason empty; reviewingId points to
                // the record holding the 2, preferring new when both are 2. Example: old 2 and new
                // 1 give status 2 with reviewingId = oldId.
                if ((oldStatus == 2) ||
                    (newStatus == 2)) {
                    displayStatus = 2;
                    if (newStatus != 2) {
                        reviewingId = oldId;
                    } else {
                        reviewingId = newId;
                    }
                } else if ((oldStatus != 2) &&
                           (newStatus != 2)) {
                    // Neither status is 2 here, so the branches reduce to: both 0 gives 0, either
                    // 1 gives 1, and all other pairs, such as 0 and 3 or unknown values, give 3.
                    if ((oldStatus == 0) &&
                                (newStatus == 0)) {
                        displayStatus = 0;
                    } else if (((oldStatus == 1) && (
                                                  newStatus != 2)) ||
                               ((newStatus == 1) && (
                                        oldStatus != 2))) {
                        displayStatus = 1;
                    } else {
                        // For status 3 the reason is the trimmed new reason, falling back to the
                        // trimmed old one when the new one is blank, and reviewingId is new only
                        // when its status is 3. Example: old 3 with " text ", new 0 with "" gives
                        // reason "text" and reviewingId = oldId.
                        String oldReason = StringUtils.valueOf((Object) dtoOld.getReason()).trim();
                        String newReason = StringUtils.valueOf((Object) dtoNew.getReason()).trim();
                        reason = "".equals(newReason) ? oldReason : newReason;
                        if (newStatus == 3) {
                            reviewingId = newId;
                            displayStatus = 3;
                        } else {
                            reviewingId = oldId;
                            displayStatus = 3;
                        }
                    }
                }
            }
        }
        if (mView != null) {
            // The int status is converted through StringUtils.valueOf before reaching the view,
            // along with the reason and the three ids.
            mView.showCertificationStatus(StringUtils.valueOf(Integer.valueOf(displayStatus)), reason, oldId, newId, reviewingId);
        }
    }

    private void toggleLoading(boolean allowTouchOutside, boolean show) {
        if (mView != null) {
            mView.showLoading(allowTouchOutside, show);
        }
    }

    /**
     * 支付宝三要素认证的成功与否通过该对象映射，如果该对象为null，表示未认证
     */
    @Override
    public void loadCertification(String bizNo) {
        // 获取支付宝三要素认证历史信息
        if (StringUtils.isEmpty(bizNo)) {
            // An empty bizNo leaves nothing to check, so only the summary is refreshed.
            resetCertification();
            return;
        }
        toggleLoading(false, true);

        Map<String, Object> map = new HashMap<>();
        map.put("bizNo", bizNo);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getZhimaCertificationResult(map)
                .subscribeOn(Schedulers.from(RequestManager
                                                .getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ZhimaCertResult>(AppConstants.RequestTag.GET_ZHIMA_CERT_RESULT.tagName) {
                    @Override
                    public void onSuccess(ZhimaCertResult param) {
                        hideLoading3();
                        // 删除存储的数据
                        SpUtils.putString("", StorageUtils.getSpName(HnApplicationLike.getAppContext()), "zhima_cert_bizno");

                        // 通知页面更新
                        resetCertification();

                        // 显示认证结果
                        if (param == null) { return; }
                        // Toast choice: a passed result shows the success text; otherwise a
                        // non-empty reason is shown as is; otherwise a generic failure text.
                        if (param.isPassed()) {
                            UiUtil.showToast("支付宝认证成功");
                        } else if (!StringUtils.isEmpty(param.getReason())) {
                            UiUtil.showToast(StringUtils.valueOf((Object) param.getReason()));
                        } else {
                            UiUtil.showToast("认证失败");

                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Failure still refreshes the summary, after the base observer's handling
                        // and after loading is hidden.
                        super.onFail(errorCode, msg);
                        hideLoading3();
                        resetCertification();
                    }
                });

    }

    @Override
    public void onDetach() {
        // Cancels by the same tags the observers in this class were created with, covering both
        // the summary request and the result check.
        super.onDetach();
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.GET_CERTIFICATION_INFO.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_ZHIMA_CERT_RESULT.tagName);
    }

    @Override
    public void onAttach(CertificationContract.CertificationView mvpView) {
        super.onAttach(mvpView);
    }

    private void hideLoading3() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
