/*
 * Declares the two sides of the short-video comment screen: the presenter takes list positions
 * with each request, and the view receives those same positions back in its callbacks, so the view
 * can update the right comment or reply row without the presenter keeping any list state.
 */
package com.meldetra.huinongbao.shortvideo.comment;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentReplyBean;

import java.util.List;

public interface CommentContract {

    /**
     * Each position argument here is the value the caller passed to the matching presenter call,
     * returned unchanged.
     */
    interface View2 extends LoadingView {

        /**
         * @param data 请求回来的数据
         */
        void showComments(BasePageBean<ShortVideoCommentBean> data);

        /**
         * @param position  评论的 位置
         */
        void onReplySent(ShortVideoCommentReplyBean replyBean, int position);


        void onCommentDeleted(int position);

        /**
         * @param data 请求回来的数据
         */
        void showReplies(List<ShortVideoCommentReplyBean> data, int position);

        void onReplyDeleted(int replyPosition, int commentPosition);

        void showError(int resId, String errorMsg);
    }


    interface Presenter {

        void loadComments(boolean loadMore, long lastId, String topicId);

        /**
         * replyType selects whether comment or replyTo supplies the reply target, and position
         * comes back unchanged in onReplySent.
         */
        void sendComment(ShortVideoCommentBean comment, int replyType, ShortVideoCommentReplyBean replyTo, String content, String sticker, int position, RemindAitBean[] remindAitBeans);

        void loadReplies(long lastid, long commentId, int position);

        void deleteComment(long id, int position);

        /**
         * replyPosition and commentPosition are handed back to the view through onReplyDeleted.
         */
        void deleteReply(long replyId, int replyPosition, int commentPosition);
    }
}
