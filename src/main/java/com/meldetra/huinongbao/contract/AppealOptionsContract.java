/*
 * Pairs AppealOptionsView, a LoadingView that shows appeal type and reason options, with
 * AppealOptionsPresenter, a BasePresenter bound to that view type. Both loads take a fromClick
 * flag, and each view method also takes one beside its list.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.AppealReasonBean;
import com.meldetra.huinongbao.mine.model.bean.AppealTypeBean;

import java.util.List;

public interface AppealOptionsContract {
    interface AppealOptionsView extends LoadingView {

        void showAppealTypeOptions(List<AppealTypeBean> appealTypeBeans, boolean fromClick);

        void showAppealReasonOptions(List<AppealReasonBean> appealReasonBeans, boolean fromClick);
    }

    abstract class AppealOptionsPresenter extends BasePresenter<AppealOptionsView> {

        /**
         * transactionTypeId is a boxed Long, so implementations must handle null before unboxing
         * it.
         */
        public abstract void loadAppealReasons(Long transactionTypeId, boolean fromClick);

        /**
         * The order number and state are strings, while loadAppealReasons takes a Long id, so
         * callers convert before loading.
         */
        public abstract void loadAppealTypes(boolean fromClick, String orderNo, String orderState);
    }
}
