/*
 * Pairs VisitorDetailView, an MvpView for one visitor's detail page, with VisitorDetailPresenter,
 * a plain interface. The presenter loads a detail for a visitors id and a user id, both strings,
 * with a page type and size, and follows a visitor. The view gets the user bean, its behaviour
 * list, a contribution list, tabs and tab data, follow state, empty and error states, and
 * hide-loading and finished signals.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.mine.model.bean.VisitoDetailUserBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorContributionVisitorsListBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabDataBean;

import java.util.List;

public interface VisitorDetailContract {

    interface VisitorDetailView extends MvpView {
        void showDetailEmpty();

        void showDetailError(String code, String msg);

        void showFollowState(String followState, String msg);

        void showVisitorUser(VisitoDetailUserBean visitoDetailUserBean);

        void showBehaviorList(List<VisitoDetailUserBean.VisitorBehaviorListBean> behaviors);

        void showContributionList(List<VisitorContributionVisitorsListBean> visitorList);

        void showDetailTabData(List<VisitorDetailsTabDataBean> tabData);

        void showDetailTabs(List<VisitorDetailsTabBean> visitorBehavior);

        void hideDetailLoading();

        void onDetailFinished();
    }

    interface VisitorDetailPresenter {

        /**
         * Takes a BaseActivity, so callers need an activity of that type and not just any Context.
         */
        void loadVisitorDetail(BaseActivity baseActivity, String visitorsId, String userId, int pageType, int pageSize);

        void followVisitor(String visitorsId, String userId);
    }

}
