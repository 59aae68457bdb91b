/*
 * Declares the callbacks a video view receives, covering a single video, paged video, like and
 * comment lists, follow state, statistics, action results, and the start and end of refresh and
 * load-more, plus an empty abstract presenter bound to it. The interface fixes only the
 * signatures; nothing here enforces an order between the start and finished callbacks.
 */
package com.meldetra.huinongbao.moments.contract;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.moments.model.bean.CommentListBean;
import com.meldetra.huinongbao.moments.model.bean.FreshStatisticsBean;
import com.meldetra.huinongbao.moments.model.bean.LikeListBean;
import com.meldetra.huinongbao.moments.model.bean.VideoListBean;

import java.util.List;

public interface VideoContract {
    interface VideoView2 extends MvpView {
        void showVideo(VideoListBean bean, boolean isOtherListId);
        void showMessage(String message);
        /**
         * Each paged list callback carries a flag telling the view whether the call belongs to a
         * refresh, and the video list also carries a last id.
         */
        void showVideoList(List<VideoListBean> list, long lastId, boolean isRefresh);
        void showLikeList(List<LikeListBean> list, Boolean isRefresh);
        void showFollowState(String toUserId, boolean isFollow);
        void showCommentList(List<CommentListBean> list, boolean isFollow, boolean isRefresh);
        void updateVideo(VideoListBean bean, boolean isOtherListId);

        void showError(String message);

        void showEmpty();

        void onActionResult(int actionType, String message);

        void showStatistics(FreshStatisticsBean bean);
        void onRefreshStart();
        void onLoadMoreStart();
        void onRefreshFinished();
        void onLoadMoreFinished();
    }
    
    
    abstract class VideoPresenter extends BasePresenter<VideoView2>{
    }
   
}
