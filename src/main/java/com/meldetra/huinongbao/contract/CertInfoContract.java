/*
 * Pairs CertInfoView, a LoadingView for certification info, with CertInfoPresenter, a plain
 * interface rather than a BasePresenter subclass. The presenter loads by enterprise id, requests
 * an adv image, submits a raw Map and uploads or deletes images keyed by a request code. The view
 * gets upload results tagged with an int type, company and reset info, the image, a check result,
 * tips and warnings.
 */
package com.meldetra.huinongbao.contract;

import android.content.Context;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.AdvImageInfoBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.ResetCertInfo;

import java.util.Map;

public interface CertInfoContract {

    interface CertInfoView extends LoadingView {
        void showUploadResult(int type, String remotePath, String errorMsg);

        void showCompanyInfo(CompanyCertificationDTO companyInfo);

        void showResetInfo(ResetCertInfo resetInfo);


        void showAdvImage(AdvImageInfoBean advImageInfoBean, String error);

        /**
         * success is a boxed Boolean, so it can be null as well as true or false.
         */
        void showCheckResult(Boolean success, long enterpriseId, String errorMsg);

        void showTip(String content);

        void showWarning(String title);
    }

    interface CertInfoPresenter {

        void loadCertInfo(long enterpriseId);

        void requestAdvImage(Long idx, Context context);

        void submitCertInfo(Map uiUodateParam);

        void uploadImage(String path, int requestCode);

        void deleteImage(String path, int requestCode);
    }
}
