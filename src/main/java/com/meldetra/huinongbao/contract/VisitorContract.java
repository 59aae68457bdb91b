/*
 * Pairs VisitorView, an MvpView that shows a visitor page with a refresh flag, unread counts, an
 * empty state, errors, tips and detail rows, with VisitorPresenter, a plain interface that loads a
 * page, loads more, loads the list and marks visitors read.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorInfoBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorUnReadBean;

import java.util.List;

public interface VisitorContract {


    interface VisitorView extends MvpView {
        void showVisitorList(MyVisitorBean myVisitorBean, boolean isRefresh);


        void showVisitorInfo(String errorCode, String msg);

        void showUnReadCount(VisitorUnReadBean visitorUnReadBean);

        void showEmptyVisitors();

        void showVisitorError(String errorCode, String msg);

        void showVisitorTip(int surplusVoucher, String handsel);

        void showVisitorDetails(List<VisitorInfoBean> detailDatas);
    }

    interface VisitorPresenter {
        void markVisitorRead(String err, String msg);

        /**
         * Every query value is passed in explicitly here, while loadMoreVisitors and
         * loadVisitorList take no arguments.
         */
        void loadVisitorPage(int userId, int page, int pageSize, long sortType, boolean queryKey, int isRead);

        void loadMoreVisitors();

        void loadVisitorList();
    }

}
