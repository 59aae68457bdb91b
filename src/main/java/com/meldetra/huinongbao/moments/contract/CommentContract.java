/*
 * Declares the callbacks a comment screen receives, for loading, adding and deleting comments and
 * replies, liking and a loading indicator, together with an empty abstract presenter tied to that
 * view type. CommentListPresenter below extends the presenter and calls these callbacks.
 */
package com.meldetra.huinongbao.moments.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.moments.model.bean.CommentsBean;

public interface CommentContract {
    interface CommentView extends MvpView {
        void onCommentAdded(String msg, boolean needToast);
        void showComments(CommentsBean result, boolean isLoadMore, boolean isEmpty);
        void onCommentsLoadFailed();
        void showLoading();
        void hideLoading();

        void onLikeChanged(int pos, boolean isLike);
        void onCommentDeleted();

        void onReplyAdded(String s);

        void onReplyDeleted();
    }

    abstract class CommentPresenter extends BasePresenter<CommentView>  {
    }
}
