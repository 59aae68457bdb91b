/*
 * Runs a liveness verification for a person, then either hands the raw result to the view or
 * uploads a picture and submits the certification to one of three server endpoints chosen by two
 * flags. startLiveness stores the name, id and flags in fields that the later callbacks read, so
 * the upload, submit and report steps depend on it having run first. A liveness code of 1000 leads
 * to a submit method. Any other code, and any HTTP error from the verification call, is reported
 * to a matching error endpoint, and the reply fills the ErrorBean shown to the view. useCardFlow
 * is checked before useOtherFlow, so when both are set the ticket-bearing card path wins.
 */
package com.meldetra.huinongbao.mine.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertInfoBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.contract.LivenessContract;
import com.meldetra.huinongbao.sdk.liveness.request.LivenessRequest;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.thirdparty.liveness.model.ErrorBean;
import com.meldetra.huinongbao.thirdparty.liveness.model.LivenessBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

public class AdvanceCertificationNotePresenter extends LivenessContract.LivenessPresenter {
    private final String tag = "AdvanceCertificationNotePresenter";
    /**
     * Result of the last successful verification, set before any upload starts. The upload
     * callback and every submit method read it, so it stays null until verify has succeeded once.
     */
    private LivenessBean livenessBean;
    /**
     * Holds only the verification subscription. The upload, submit and report requests are not
     * tracked here, and their callbacks check mView for null before using it.
     */
    private Disposable disposable;
    /**
     * Copied from driverName in startLiveness and sent as the linkMan field by every submit and
     * report request.
     */
    private String linkMan;
    /**
     * Copied from carrierNo in startLiveness and sent as cardNo. Submits refuse to run when it is
     * empty.
     */
    private String personId;
    /**
     * When true, success goes to lawyerCheckSuccess and failure to lawyerCheckFailed, both with
     * the login ticket. It takes precedence over useOtherFlow.
     */
    private boolean useCardFlow;
    /**
     * Checked only when useCardFlow is false. It selects the checkPasswordBack endpoints, which
     * carry no ticket.
     */
    private boolean useOtherFlow;

    @Override
    public void onDetach() {
        // Disposing the verification stream stops its consumers from running after the view is
        // detached.
        super.onDetach();
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public void startLiveness(String licensePlate, String carrierNo, String driverName, String picturePath, final boolean useCardFlow, final boolean showResult, boolean useOtherFlow) {
        mView.showLoading();
        linkMan = driverName;
        personId = carrierNo;
        this.useCardFlow = useCardFlow;
        this.useOtherFlow = useOtherFlow;
        // Each call replaces the stored disposable with the new verification subscription.
        disposable = LivenessRequest.verify(carrierNo, driverName, licensePlate)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new Consumer<LivenessBean>() {
                    @Override
                    public void accept(@NonNull LivenessBean livenessBean) throws Exception {
                        Logger.debug(tag, "success: " + livenessBean.toString());
                        // The field is written before branching because the upload callback and
                        // the submit methods read livenessBean rather than receiving it as a
                        // parameter.
                        AdvanceCertificationNotePresenter.this.livenessBean = livenessBean;
                        if (showResult) {
                            mView.showResult(livenessBean);
                        } else {
                            uploadPictureAndSubmit(picturePath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Logger.debug(tag, "error: " + throwable.getMessage());
                        // In result mode the view gets null to mark the failure, but the error is
                        // still classified and reported below.
                        if (showResult) {
                            mView.showResult(null);
                        }

                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // Only HTTP errors are reported to the server. Any other throwable skips
                        // reporting and just calls onLivenessStarted. Example: a 400 response
                        // whose body parses to an ErrorBean, with useCardFlow false and
                        // useOtherFlow true, leads to reportErrorWithoutTicket(bean, 400).
                        if (throwable instanceof HttpException) {
                            HttpException exception = (HttpException) throwable;
                            try {
                                // The error body is read once and parsed as JSON into ErrorBean.
                                // The HTTP status, not a liveness code, becomes the error code
                                // sent to the server.
                                String errorBodyString = exception.response().errorBody().string();
                                int code = exception.response().code();
                                ErrorBean errorBean = JSON.parseObject(errorBodyString, ErrorBean.class);
                                // When parsing yields null, nothing is reported and the view keeps
                                // whatever state it had; loading was already hidden above.
                                if (null != errorBean) {
                                    if (useCardFlow) {
                                        reportErrorWithTicket(errorBean, code);
                                    } else if (useOtherFlow) {
                                        reportErrorWithoutTicket(errorBean, code);
                                    } else {
                                        reportErrorInfo(errorBean, code);
                                    }
                                }
                            } catch (Exception e) {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.onLivenessStarted();
                                }
                            }
                        } else {
                            if (mView != null) {
                                mView.onLivenessStarted();
                            }
                        }

                    }
                });
    }

    private void uploadPictureAndSubmit(String picturePath) {
        // Without a picture path, loading is hidden and the flow stops with only a log entry; no
        // error is shown to the view.
        if (null == picturePath) {
            Logger.error(tag, "image is null");
            if (null != mView) {
                mView.hideLoading();
            }
            return;
        }
        UploadFileUtil.getInstance().requestVideoToken(picturePath, false, 1, 0, new UploadFileUtil.UploadCallback() {
            @Override
            public void onProgress(double value) {
                // value is a fraction that is truncated to whole percent, so 0.427 logs as 42%.
                Logger.debug(tag, "byte-progress:" + (int) (value * 100) + "%");
            }

            @Override
            public void onSuccess(String key, String fname) {
                Logger.debug(tag, "upload pic success. fname: " + fname);
                // The liveness code is converted with StringUtils.toInt before it is compared.
                int code = StringUtils.toInt((Object) livenessBean.code);
                // 1000: the liveness check passed
                if (code == 1000) {
                    // fname, the uploaded file name from the callback, becomes the pictures field
                    // of the submission.
                    if (useCardFlow) {
                        submitCertInfoWithReason(fname);
                    } else if (useOtherFlow) {
                        submitCertInfoNoTicket(fname);
                    } else {
                        submitCertInfo(fname);
                    }
                } else {
                    // A non-1000 liveness result is turned into an ErrorBean of the same shape the
                    // HTTP error path parses, so the three report methods handle both cases. Here
                    // the code passed on is the liveness code. For example, a code of "2001" is
                    // sent as errorcode 2001 and as errorstatus "2001".
                    ErrorBean errorBean = new ErrorBean();
                    errorBean.reason = livenessBean.message;
                    errorBean.request_id = livenessBean.request_id;
                    errorBean.status = livenessBean.code;
                    if (useCardFlow) {
                        reportErrorWithTicket(errorBean, code);
                    } else if (useOtherFlow) {
                        reportErrorWithoutTicket(errorBean, code);
                    } else {
                        reportErrorInfo(errorBean, code);
                    }
                }
            }

            @Override
            public void onFail(String errorInfo) {
                // A failed upload shows an error directly and sends no report to the server.
                Logger.error(tag, "upload pic failed. ");
                if (null != mView) {
                    mView.hideLoading();
                    mView.showError(new ErrorBean(2));
                }
            }
        });
    }

    private void submitCertInfo(String fname) {
        // If the result, id or name is missing, the method logs and returns. It neither hides
        // loading nor tells the view.
        if (null == livenessBean || TextUtils.isEmpty(personId)
                || TextUtils.isEmpty(linkMan)) {
            Logger.error(tag, "uploadCertificationResult error, livenessBean: " + livenessBean
                    + ", personId: " + personId + ", name: " + linkMan);
            return;
        }
        // The payload has the login ticket, the verification request id, id and name, a fixed
        // hackValue of "0", the verification score as a string, and the uploaded file name.
        Map<String, Object> map = new HashMap<>();
        String ticket = HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext());
        map.put("ticket", ticket);
        map.put("requestId", livenessBean.request_id);
        map.put("cardNo", personId);
        map.put("linkMan", linkMan);
        map.put("hackValue", "0");
        map.put("confidenceValue", livenessBean.verification_score + "");
        map.put("pictures", fname);

        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .saveAdvancedCertification(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AdvanceCertInfoBean>(AppConstants.RequestTag.SAVE_ADVANCE_CERTIFICATION_SUCCESS_INFO.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertInfoBean advanceCertInfoBean) {
                        Logger.debug(tag, "upload certification info success: " + advanceCertInfoBean);
                        if (null != mView) {
                            mView.hideLoading();
                            // A reply marked not successful is shown as an error carrying the
                            // server's reason and its remainder, verified and total counts.
                            // Otherwise the view gets the detail with a fixed 0L and the reply's
                            // code.
                            if (null != advanceCertInfoBean && !advanceCertInfoBean.isCerSuccess()) {
                                ErrorBean errorBean = new ErrorBean();
                                errorBean.failTips = advanceCertInfoBean.getReason();
                                errorBean.remainderCount = advanceCertInfoBean.getRemainderCount();
                                errorBean.verfiedCount = advanceCertInfoBean.getVerfiedCount();
                                errorBean.totalCount = advanceCertInfoBean.getTotalCount();
                                mView.showError(errorBean);
                                return;
                            }
                            mView.showResultDetail(livenessBean, 0L, advanceCertInfoBean.getCode());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String reason) {
                        Logger.debug(tag, "upload certification info failed: " + reason);
                        if (null != mView) {
                            mView.hideLoading();
                            // Error codes up to 500000 show ErrorBean(2), and higher codes pass
                            // null to showError. For example, 404 gives ErrorBean(2) and 600001
                            // gives null.
                            if (errorCode <= 500000) {
                                ErrorBean errorBean = new ErrorBean(2);
                                mView.showError(errorBean);
                            } else {
                                mView.showError(null);
                            }
                        }
                    }
                });
    }


    /**
     * Sends the same payload as submitCertInfo, ticket included, to lawyerCheckSuccess. It differs
     * in failure handling and does not log on success.
     */
    private void submitCertInfoWithReason(String fname) {
        if (null == livenessBean || TextUtils.isEmpty(personId)
                || TextUtils.isEmpty(linkMan)) {
            Logger.error(tag, "uploadCertificationResult error, livenessBean: " + livenessBean
                    + ", personId: " + personId + ", name: " + linkMan);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String ticket = HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext());
        map.put("ticket", ticket);
        map.put("requestId", livenessBean.request_id);
        map.put("cardNo", personId);
        map.put("linkMan", linkMan);
        map.put("hackValue", "0");
        map.put("confidenceValue", livenessBean.verification_score + "");
        map.put("pictures", fname);

        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .lawyerCheckSuccess(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AdvanceCertInfoBean>(AppConstants.RequestTag.SAVE_ADVANCE_CERTIFICATION_SUCCESS_INFO.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertInfoBean advanceCertInfoBean) {
                        if (null != mView) {
                            mView.hideLoading();
                            if (null != advanceCertInfoBean && !advanceCertInfoBean.isCerSuccess()) {
                                ErrorBean errorBean = new ErrorBean();
                                errorBean.failTips = advanceCertInfoBean.getReason();
                                errorBean.remainderCount = advanceCertInfoBean.getRemainderCount();
                                errorBean.verfiedCount = advanceCertInfoBean.getVerfiedCount();
                                errorBean.totalCount = advanceCertInfoBean.getTotalCount();
                                mView.showError(errorBean);
                                return;
                            }
                            mView.showResultDetail(livenessBean, 0L, advanceCertInfoBean.getCode());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String reason) {
                        Logger.debug(tag, "upload certification info failed: " + reason);
                        if (null != mView) {
                            mView.hideLoading();
                            // 711516 is above 500000, so this test must come before the range
                            // check, or that code would fall into the generic branch. It shows
                            // ErrorBean(3, reason).
                            if (errorCode == 711516) {
                                mView.showError(new ErrorBean(3, reason));
                            } else if (errorCode <= 500000) {
                                ErrorBean errorBean = new ErrorBean(2);
                                mView.showError(errorBean);
                            } else {
                                ErrorBean errorBean = new ErrorBean();
                                errorBean.reason = reason;
                                mView.showError(errorBean);
                            }
                        }
                    }
                });
    }

    /**
     * Same checks and payload as submitCertInfo except that no ticket key is sent. The request
     * goes to checkPasswordBackSuccess, and failures are handled exactly as in submitCertInfo.
     */
    private void submitCertInfoNoTicket(String fname) {
        if (null == livenessBean || TextUtils.isEmpty(personId)
                || TextUtils.isEmpty(linkMan)) {
            Logger.error(tag, "uploadCertificationResult error, livenessBean: " + livenessBean
                    + ", personId: " + personId + ", name: " + linkMan);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("requestId", livenessBean.request_id);
        map.put("cardNo", personId);
        map.put("linkMan", linkMan);
        map.put("hackValue", "0");
        map.put("confidenceValue", livenessBean.verification_score + "");
        map.put("pictures", fname);

        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .checkPasswordBackSuccess(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AdvanceCertInfoBean>(AppConstants.RequestTag.SAVE_ADVANCE_CERTIFICATION_SUCCESS_INFO.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertInfoBean advanceCertInfoBean) {
                        Logger.debug(tag, "upload certification info success: " + advanceCertInfoBean);
                        if (null != mView) {
                            mView.hideLoading();
                            if (null != advanceCertInfoBean && !advanceCertInfoBean.isCerSuccess()) {
                                ErrorBean errorBean = new ErrorBean();
                                errorBean.failTips = advanceCertInfoBean.getReason();
                                errorBean.remainderCount = advanceCertInfoBean.getRemainderCount();
                                errorBean.verfiedCount = advanceCertInfoBean.getVerfiedCount();
                                errorBean.totalCount = advanceCertInfoBean.getTotalCount();
                                mView.showError(errorBean);
                                return;
                            }
                            mView.showResultDetail(livenessBean, 0L, advanceCertInfoBean.getCode());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String reason) {
                        Logger.debug(tag, "upload certification info failed: " + reason);
                        if (null != mView) {
                            mView.hideLoading();
                            if (errorCode <= 500000) {
                                ErrorBean errorBean = new ErrorBean(2);
                                mView.showError(errorBean);
                            } else {
                                mView.showError(null);
                            }
                        }
                    }
                });
    }

    /**
     * Records a failed check on lawyerCheckFailed with the ticket. errorcode is either the HTTP
     * status or the liveness code, depending on the caller. errorBean is final because the
     * anonymous observer captures it and fills it in from the reply.
     */
    private void reportErrorWithTicket(final ErrorBean errorBean, int code){
        Map<String, Object> map = new HashMap<>();
        String ticket = HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext());
        map.put("ticket", ticket);
        map.put("requestId", errorBean.request_id);
        map.put("cardNo", personId);
        map.put("linkMan", linkMan);
        map.put("errorcode", "" + code);
        // A null status or reason is sent as an empty string, so both keys are always present in
        // the map.
        map.put("errorstatus", errorBean.status != null ? errorBean.status : "");
        map.put("errorreason", errorBean.reason != null ? errorBean.reason : "");

        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .lawyerCheckFailed(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AdvanceCertInfoBean>(AppConstants.RequestTag.SAVE_ADVANCE_CERTIFICATION_FAIL_INFO.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertInfoBean advanceCertInfoBean) {
                        if (null != mView) {
                            mView.hideLoading();
                            // The server's reason and attempt counts are copied onto the same bean
                            // before it is shown, so the view sees both the original error fields
                            // and the server's tally.
                            if (null != errorBean && null != advanceCertInfoBean) {
                                errorBean.failTips = advanceCertInfoBean.getReason();
                                errorBean.remainderCount = advanceCertInfoBean.getRemainderCount();
                                errorBean.verfiedCount = advanceCertInfoBean.getVerfiedCount();
                                errorBean.totalCount = advanceCertInfoBean.getTotalCount();
                            }
                            mView.showError(errorBean);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (null != mView) {
                            mView.hideLoading();
                            // As in submitCertInfoWithReason, 711516 gets ErrorBean(3, message).
                            // Every other failure shows the original errorBean without server
                            // data.
                            if (code == 711516) {
                                mView.showError(new ErrorBean(3, message));
                            } else {
                                mView.showError(errorBean);
                            }
                        }
                    }
                });
    }

    /**
     * Same report as reportErrorWithTicket, minus the ticket, sent to checkPasswordBackFailed. Any
     * failure, including 711516, just shows the original errorBean.
     */
    private void reportErrorWithoutTicket(final ErrorBean errorBean, int code){
        Map<String, Object> map = new HashMap<>();
        map.put("requestId", errorBean.request_id);
        map.put("cardNo", personId);
        map.put("linkMan", linkMan);
        map.put("errorcode", "" + code);
        map.put("errorstatus", errorBean.status != null ? errorBean.status : "");
        map.put("errorreason", errorBean.reason != null ? errorBean.reason : "");

        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .checkPasswordBackFailed(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AdvanceCertInfoBean>(AppConstants.RequestTag.SAVE_ADVANCE_CERTIFICATION_FAIL_INFO.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertInfoBean advanceCertInfoBean) {
                        if (null != mView) {
                            mView.hideLoading();
                            if (null != errorBean && null != advanceCertInfoBean) {
                                errorBean.failTips = advanceCertInfoBean.getReason();
                                errorBean.remainderCount = advanceCertInfoBean.getRemainderCount();
                                errorBean.verfiedCount = advanceCertInfoBean.getVerfiedCount();
                                errorBean.totalCount = advanceCertInfoBean.getTotalCount();
                            }
                            mView.showError(errorBean);
                        }
                        Logger.debug(tag, "upload error info to server success");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (null != mView) {
                            mView.hideLoading();
                            mView.showError(errorBean);
                        }
                        Logger.debug(tag, "upload error info to server failed[ code: "
                                + code + ", message: " + message + " ]");
                    }
                });
    }

    /**
     * Same report as reportErrorWithTicket, ticket included, sent to
     * saveFailedAdvancedCertification. Any failure shows the original errorBean with no special
     * code.
     */
    private void reportErrorInfo(final ErrorBean errorBean, int code) {
        Map<String, Object> map = new HashMap<>();
        String ticket = HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext());
        map.put("ticket", ticket);
        map.put("requestId", errorBean.request_id);
        map.put("cardNo", personId);
        map.put("linkMan", linkMan);
        map.put("errorcode", "" + code);
        map.put("errorstatus", errorBean.status != null ? errorBean.status : "");
        map.put("errorreason", errorBean.reason != null ? errorBean.reason : "");

        RequestManager.getInstance()
                .createRequestService(UserBasicApiService.class)
                .saveFailedAdvancedCertification(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AdvanceCertInfoBean>(AppConstants.RequestTag.SAVE_ADVANCE_CERTIFICATION_FAIL_INFO.tagName) {
                    @Override
                    public void onSuccess(AdvanceCertInfoBean advanceCertInfoBean) {
                        if (null != mView) {
                            mView.hideLoading();
                            if (null != errorBean && null != advanceCertInfoBean) {
                                errorBean.failTips = advanceCertInfoBean.getReason();
                                errorBean.remainderCount = advanceCertInfoBean.getRemainderCount();
                                errorBean.verfiedCount = advanceCertInfoBean.getVerfiedCount();
                                errorBean.totalCount = advanceCertInfoBean.getTotalCount();
                            }
                            mView.showError(errorBean);
                        }
                        Logger.debug(tag, "upload error info to server success");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (null != mView) {
                            mView.hideLoading();
                            mView.showError(errorBean);
                        }
                        Logger.debug(tag, "upload error info to server failed[ code: "
                                + code + ", message: " + message + " ]");
                    }
                });
    }
}
