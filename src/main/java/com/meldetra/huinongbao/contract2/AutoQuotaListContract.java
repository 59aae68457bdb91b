/*
 * Pairs the auto quotation list view with an abstract presenter. The presenter's load, delete and
 * check calls each report back through one of the view's three callbacks. Feedback submission has
 * no matching view callback.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.sale.model.bean.AutoQuotaBean;

import java.util.List;

/** Auto quotation list: query, delete, check and feedback */
public interface AutoQuotaListContract {

    interface AutoQuotaListView extends LoadingView {
        void showAutoQuotas(List<AutoQuotaBean> autoQuotas);

        /**
         * Receives the same id that was passed to deleteAutoQuota; the implementation captures it
         * rather than reading it from the response.
         */
        void onDeleteSuccess(long id);

        void onCheckSuccess();
    }

    abstract class AutoQuotaListPresenter extends BasePresenter<AutoQuotaListView> {
        public abstract void loadAutoQuotas();

        public abstract void deleteAutoQuota(long id);

        public abstract void checkAutoQuota();

        public abstract void submitFeedback(String content);
    }
}
