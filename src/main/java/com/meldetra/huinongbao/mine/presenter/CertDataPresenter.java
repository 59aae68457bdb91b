/*
 * Drives a certification data screen through the view held in mView: it uploads a picked image,
 * submits the returned URL, and loads reset, company and reject-detail records, mapping each
 * network result onto a view call. Each request first shows the loading state through
 * toggleLoading or showLoading and hides it in its callbacks through hideLoading4 or
 * mView.hideLoading, with view calls guarded against a null mView. Image capture starts in
 * openImagePicker, whose result arrives in GalleryResultHandler. An upload is two chained
 * requests, uploadImage then deleteImage, sharing one loading state that stays visible until the
 * second one answers.
 */
package com.meldetra.huinongbao.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.contract.CertInfoContract;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.AdvImageInfoBean;
import com.meldetra.huinongbao.mine.model.bean.CertCompanyManBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgOnlyUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;
import com.meldetra.huinongbao.mine.model.bean.ResetCertInfo;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertDataPresenter extends BasePresenter<CertInfoContract.CertInfoView>
    implements CertInfoContract.CertInfoPresenter {

    @Override
    public void uploadImage(final String filePathName, int imageType) {
        // Loading is shown here but hidden only in the deleteImage callbacks or in the upload
        // failure paths below, so it spans both network steps.
        toggleLoading(false, true);
        try {
            String absoluteFilepath;
            if (!StringUtils.isEmpty(filePathName)) {
                URI fileUri = new URI(filePathName);
                File pathFile = new File(fileUri);
                absoluteFilepath = pathFile.getAbsolutePath();

                // 上传图片
                UploadFileUtil.getInstance().requestFileTokenWithTimestamp(absoluteFilepath,
                        100,
                                0,
                                new UploadFileUtil.UploadCallback() {
                                    @Override
                                    public void onProgress(double progress) {

                                    }

                                    @Override
                                    public void onSuccess(final String fileName, final String url) {
                                        // A non-empty URL starts the second step, submitting it
                                        // through deleteImage with the same imageType and leaving
                                        // loading for that call to hide; an empty URL is handled
                                        // like a failed upload.
                                        if (!TextUtils.isEmpty(url)) {
                                            deleteImage(url, imageType);
                                        } else {
                                            UiUtil.showToast("照片识别错误，请重新上传");
                                            hideLoading4();
                                        }
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        UiUtil.showToast("照片识别错误，请重新上传");
                                        hideLoading4();
                                    }
                                });
            }

        } catch (URISyntaxException e) {
            // The exception is only logged; no toast or view call is made on this path.
            e.printStackTrace();
        }
    }

	@Override
	public void deleteImage(final String filePathName, int imageType) {
        // Submits filePathName (the uploaded file URL when called from uploadImage) with imageType
        // through submitLicense, and hands the parsed AdvImageInfoBean together with that URL to
        // the view.
        UserBasicRepository.getInstance().submitLicense(filePathName, imageType, new BaseHttpObserver<AdvImageInfoBean>("GET_LICENSE_INFO") {
            @Override
            public void onSuccess(AdvImageInfoBean advImageInfoBean) {

                hideLoading4();
                if (mView != null) {
                    mView.showAdvImage(advImageInfoBean, filePathName);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                hideLoading4();
                if (mView == null) {
                    return;
                }
                // Only these three error codes reach showUploadResult with the server message;
                // every other code falls through to showAdvImage with a null bean.
                if ((errorCode == 711523) ||
                            (errorCode == 711527) ||
                            (errorCode == 711528)) {
                    mView.showUploadResult(errorCode, message, filePathName);
                } else {
                    // 仍然当作没有数据
                    mView.showAdvImage(null, filePathName);
                }
            }
        });

    }

    /**
     * Null-checked hide shared by the callbacks in this class; it does nothing while mView is
     * null.
     */
    private void hideLoading4() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * Camera and storage permission groups are requested together through AndPermission, and the
     * gallery opens only when they are granted, delivering its selection to a GalleryResultHandler
     * bound to this presenter. Denial goes to PermissionHelper.handleDenied, and the rationale
     * step is handled by a PermissionHelper for the camera type. The request runs only once
     * start() is called at the end of the chain.
     */
    public void openImagePicker(final Activity activity) {

        AndPermission.with(activity.getApplicationContext())
                .runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).onGranted(list -> {
            // The gallery helper is initialised with the activity right before opening, each time
            // permission is granted.
            com.dalvetro.widget.rxgalleryfinal.GalleryHelper.init(activity);
            com.dalvetro.widget.rxgalleryfinal.GalleryHelper.openGallery(activity, 1, new GalleryResultHandler(this));
                })
                .onDenied(list -> PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_CAMERA)).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA)).start();

    }

    /**
     * Fetches the latest record for certifyType = source and the current hn user id on the io
     * scheduler, with callbacks on the main thread. A null body hides loading but leaves the view
     * untouched; a failure shows the server message as a warning.
     */
    public void loadResetCertInfo(int source) {
        toggleLoading(false, true);
        Map<String, Object> map = new HashMap<>();
        String hnUserId = HnUserInfoManager.getHnUserId();
        map.put("hnUserId", hnUserId);
        map.put("certifyType", source);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getLastHighCertification(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ResetCertInfo>(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName) {
                    @Override
                    public void onSuccess(ResetCertInfo param) {
                        hideLoading4();
                        if (param == null) {
                            return;
                        }

                        if (mView != null) {
                            mView.showResetInfo(param);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        hideLoading4();
                        if (mView != null) {
                            mView.showWarning(message);
                        }
                    }
                });

    }

    /**
     * Forwards both flags to the view only when attached; every caller in this class passes
     * (false, true).
     */
    private void toggleLoading(boolean allowTouchOutside, boolean show) {
        if (mView != null) {
            mView.showLoading(allowTouchOutside, show);
        }
    }

    // Drops the leading "file://" (7 characters).
    private String stripFilePrefix(String path) {
        return path.substring(7, path.length());
    }

    @Override
    public void submitCertInfo(Map map) {
        toggleLoading(false, true);
        // Any successful response is reported as showCheckResult(true, -1, "") without reading the
        // Boolean payload; failures pass false with the server's error code and message.
        UserBasicRepository.getInstance().submitAuth(map, new BaseHttpObserver<Boolean>("CHECK_BUSINESS_NUMBER") {
            @Override
            public void onFail(int errorCode, String message) {
                hideLoading4();
                if (mView != null) {
                    mView.showCheckResult(false, errorCode, message);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                hideLoading4();
                if (mView != null) {
                    mView.showCheckResult(true, -1, "");
                }
            }
        });
    }

    /**
     * 企业认证
     */
    @Override
    public void requestAdvImage(Long id, final Context context) {
        // Loads a company certification by id for the user id taken from the context, reusing the
        // GET_PERSONAL_CERTIFICATION request tag. A null DTO leaves the view unchanged, and a
        // failure only hides loading, showing no message.
        toggleLoading(false, true);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getCompanyCertificationById(id,
                        HnUserInfoManager.getUserId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CompanyCertificationDTO>
                           (AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName) {
                    @Override
                    public void onSuccess(CompanyCertificationDTO companyCertificationDTO) {
                        hideLoading4();
                        if (companyCertificationDTO == null) {
                            return;
                        }

                        if (mView != null) {
                            mView.showCompanyInfo(companyCertificationDTO);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        hideLoading4();
                    }
                });
    }

    @Override
    public void loadCertInfo(long id) {
        // -1 is treated as no id: the method returns before any loading is shown or request is
        // made.
        if (id == -1) {
            return ;
        }
        if (mView != null) {
            // Shows loading with the flags (true, false), the reverse of the pair toggleLoading
            // gets here, and the request runs on the shared request thread pool rather than the io
            // scheduler.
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
                        // The null check comes before hideLoading because it is called directly on
                        // mView; a null body then hides loading but shows nothing.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();

                        if (param == null) {
                            return;
                        }
                        // 驳回显示在企业证的展示中
                        CompanyCertificationDTO companyCertificationDTO = new CompanyCertificationDTO();
                        // Copies the reject detail onto a fresh DTO for showCompanyInfo; a missing
                        // owner leaves laywer and personNum unset, while company name and tickcode
                        // are still copied.
                        CertCompanyManBean companyCertOwner = param.getCompanycertificationbyuser();
                        if (companyCertOwner != null) {
                            companyCertificationDTO.setLaywer(companyCertOwner.getUsername());
                            companyCertificationDTO.personNum = companyCertOwner.getCardno();
                        }
                        companyCertificationDTO.setCompanyName(param.getCompanyName());
                        // Only the first picture URL is kept: a detail with three pictures yields
                        // a one-element list, and a null or empty list leaves the DTO's picture
                        // list unset.
                        if (param.getPicUrlList() != null && param.getPicUrlList().size() > 0) {
                            CertImgUrlBean url = new CertImgUrlBean();
                            url.setUrl(param.getPicUrlList().get(0).getUrl());
                            List<CertImgUrlBean> miniUrls = new ArrayList<>();
                            miniUrls.add(url);
                            companyCertificationDTO.setPicUrlList(miniUrls);
                        }
                        companyCertificationDTO.setTickCode(param.getTickcode());
                        if (mView != null) {
                            mView.showCompanyInfo(companyCertificationDTO);
                        }
                    }
                    @Override
                    public void onFail(int errorCode, String message) {
                        // Failure hides loading through the null-checked helper and shows the
                        // server message as a warning.
                        hideLoading4();
                        if (mView != null) {
                            mView.showWarning(message);
                        }
                    }
                });
    }

}
