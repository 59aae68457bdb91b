/*
 * Pairs AppealView, a LoadingView that shows appeal types and reasons, with AppealPresenter, a
 * BasePresenter bound to that view type that loads the appeal detail for a capital id, holds a
 * submitting flag and submits.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.mine.model.bean.AppealReasonBean;
import com.meldetra.huinongbao.mine.model.bean.AppealTypeBean;

import java.util.List;

public interface AppealContract {
    interface AppealView extends LoadingView {

        void showAppealTypes(List<AppealTypeBean> appealTypeBeans, boolean fromClick);

        void showAppealReasons(List<AppealReasonBean> appealReasonBeans);
    }

    abstract class AppealPresenter extends BasePresenter<AppealView> {

        /**
         * capitalId is a boxed Long, so a null id can reach implementations.
         */
        public abstract void loadAppealDetail(Long capitalId);

        public abstract void setSubmitting(boolean isSubmmiting);

        public abstract void submit();
    }
}
