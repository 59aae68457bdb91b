/*
 * Pairs CompanyRejectView, a LoadingView that shows a rejection detail bean, a reason string and a
 * loaded signal, with CompanyRejectPresenter, a BasePresenter bound to that view type that loads
 * by enterprise id and confirms with a string value.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;

public interface CompanyRejectContract {
    interface CompanyRejectView extends LoadingView {

        void showRejectDetail(CompanyCertificationRejectDetailBean detailBean);

        void showRejectReason(String rejectReason);

        void onRejectLoaded();
    }

    abstract class CompanyRejectPresenter extends BasePresenter<CompanyRejectView> {

        public abstract void loadRejectDetail(long enterpriseId);

        public abstract void confirmReject(String value);
    }
}
