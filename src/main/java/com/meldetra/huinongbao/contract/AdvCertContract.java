/*
 * Pairs AdvCertPresenter, which takes status selection by an int type, refresh, cancel and a
 * submit with a source list id, with AdvCertView, a LoadingView that shows cert info and a check
 * result tagged with an int type.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.AdvCertInfo;
import com.meldetra.huinongbao.mine.model.bean.AdvCheckInfoBean;

public interface AdvCertContract {


    interface AdvCertPresenter {
        void selectAdvStatus(int type);

        void refreshAdvCert();

        void cancelAdvCert();

        void submitAdvCert(String sourceListId);
    }

    interface AdvCertView extends LoadingView {
        void showAdvCertInfo(AdvCertInfo advCertInfo);

        void showAdvCheckResult(AdvCheckInfoBean advCheckInfoBean, int advInfoType);

    }
}
