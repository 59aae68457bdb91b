/*
 * Pairs CertificationView, a LoadingView that shows personal, company and advance certification
 * data and an overall status with a fail reason, two level ids and an update time, with
 * CertificationPresenter, which loads by token and resets.
 */
package com.meldetra.huinongbao.contract;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.PersonalCertificationDTO;

public interface CertificationContract {


    interface CertificationView extends LoadingView {

        void showPersonalCertification(PersonalCertificationDTO personalCertificationDTO);

        void showCompanyCertification(@NonNull CompanyCertificationDTO companyCertificationDTO);

        void showAdvanceCertification(@NonNull AdvanceCertificationBean advanceCertificationBean);

        void showCertificationStatus(String certStatus, String failReason, long firstLevel, long secondLevel, long updateTime);
    }

    interface CertificationPresenter {
        void loadCertification(String token);

        void resetCertification();
    }
}
