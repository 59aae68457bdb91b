/*
 * Declares the callbacks a moments feed view receives for showing data, errors, deletions and the
 * start and end of loading or refreshing, plus an empty abstract presenter bound to that view.
 */
package com.meldetra.huinongbao.moments.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;

public interface MomentsContract {

    interface MomentsView extends MvpView {
        void showMoments(MomentsNewDataBean dataBean);

        void onLoadStart();
        void showError(String message);

        void onDeleteSuccess(String toDeleteID);

        void onRefreshFinished();

        void onLoadFinished();
    }

    abstract class MomentsPresenter extends BasePresenter<MomentsView>{
    }

}
