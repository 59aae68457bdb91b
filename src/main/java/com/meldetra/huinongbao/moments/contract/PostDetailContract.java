/*
 * Declares the callbacks a post detail view receives for loading a post, errors, deletion, comment
 * refresh and like state, plus an empty abstract presenter bound to that view type.
 */
package com.meldetra.huinongbao.moments.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.moments.model.bean.PostBean;

public interface PostDetailContract {


    interface PostDetailView extends MvpView {
        void onLoadStart();
        void showPost(PostBean post);

        void showError(String message);

        void onDeleteSuccess(String toDeleteID);

        void onDataLoaded();

        void onCommentsRefreshed();

        void onRefreshFinished();

        void onLoadFinished();

        void showLikeState(boolean isLike);
    }

    abstract class PostDetailPresenter extends BasePresenter<PostDetailView>{
    }

}
