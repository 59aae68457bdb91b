/*
 * Sends comment requests (load, add, reply, delete, like and relay) through a service created by
 * RequestManager. Each request subscribes on the request thread pool and observes on the Android
 * main thread, so its callbacks run where view methods are called. Every request carries a request
 * tag, and onDetach cancels the tags used here, while every success callback first checks that a
 * view is still attached. Failures are handled per method: some show the server message as a toast
 * even without a view, and others only notify the view.
 */
package com.meldetra.huinongbao.moments.presenter;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.contract.CommentContract;
import com.meldetra.huinongbao.moments.model.bean.CommentsBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentListPresenter extends CommentContract.CommentPresenter {
    private static final String TAG = "CommentListPresenter";
    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.DEL_COMMENT.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.REPLY_COMMENT.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_COMMENT.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.ADD_COMMENT.tagName);
    }

    @Override
    public void onAttach(CommentContract.CommentView mView) {
        super.onAttach(mView);
    }

    /**
     * Deletes a reply by id and topic type on behalf of the current user; a failure toasts the
     * server message even with no view, while success only tells an attached view.
     */
    public void deleteReply(int id, int type) {
        Map<String, Object> params;
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        params = new HashMap<>();
        params.put("commentReplyId", id);
        params.put("topicType", type);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        apiService.deleteCommentReply(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.DEL_COMMENT.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        UiUtil.showToast(errorMsg);
                    }
                    @Override
                    public void onSuccess(String msg) {
                        if (mView == null) return;
                        mView.onReplyDeleted();
                    }
                });
    }

    /**
     * Shows loading before sending and hides it on both outcomes; relationType is fixed to 2, and
     * the id given as data is passed back to onLikeChanged as its position together with the
     * server's like state.
     */
    public void toggleLike(int data, int publish_uid) {
        if (mView != null) mView.showLoading();
        Map<String, Object> params;
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        params = new HashMap<>();
        params.put("relationId", data);
        params.put("relationType", 2);
        params.put("publishUserId", publish_uid);
        apiService.operateLike(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.DEL_COMMENT.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                    @Override
                    public void onSuccess(Boolean msg) {
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.onLikeChanged(data, msg.booleanValue());
                    }
                });
    }

    /**
     * The pageIndex argument is sent as lastId with a fixed page size of 10, and isCancel 0 and
     * state 1 are always added; the two flags are handed unchanged, in this order, as the last two
     * arguments of showComments.
     */
    public void loadComments(String topicId, int topicType, int pageIndex, boolean isHnUserId, boolean isLoadMore) {
        Map<String, Object> params;
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        params = new HashMap<>();
        params.put("lastId", pageIndex);
        params.put("pageSize", 10);
        params.put("topicId", topicId);
        params.put("topicType", topicType);
        params.put("isCancel", 0);
        params.put("state", 1);
        apiService.getCommentRecords(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<CommentsBean>(AppConstants.RequestTag.GET_COMMENT.tagName) {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A load failure only notifies the view; no toast is shown.
                if (mView == null) return;
                mView.onCommentsLoadFailed();
            }

            @Override
            public void onSuccess(CommentsBean dataBean) {
                if (mView == null) return;
                mView.showComments(dataBean, isHnUserId, isLoadMore);
            }
        });
    }

    /**
     * The ids are renamed for the server: relationId becomes commentId, id becomes replyId and
     * type becomes replyType; toId and fromId are sent as given.
     */
    public void replyComment(int relationId, int id, int topicType, String topicId, int type, String content, String stickerName, String toId, String fromId, RemindAitBean[] beans) {
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", relationId);
        params.put("replyId", id);
        params.put("topicType", topicType);
        params.put("topicId", topicId);
        params.put("replyType", type);
        params.put("content", content);
        params.put("toUid", toId);
        params.put("fromUid", fromId);
        // Optional fields are left out of the request rather than sent empty: no sticker for an
        // empty name, no remind list for a null or empty array.
        if (!TextUtils.isEmpty(stickerName)) params.put("stickerName", stickerName);
        if (beans != null && beans.length > 0 ) params.put("remindRequestList", beans);
        // The server's reply message is handed to onReplyAdded; a failure toasts whether or not a
        // view is attached.
        apiService.createCommentReply(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.REPLY_COMMENT.tagName) {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                UiUtil.showToast(errorMsg);
            }
            @Override
            public void onSuccess(String msg) {
                if (mView == null) {
                    return;
                }
                mView.onReplyAdded(msg);
            }
        });
    }

    /**
     * Same flow as deleteReply, but keyed by commentId and reporting through onCommentDeleted.
     */
    public void deleteComment(int id, int type) {
        Map<String, Object> params;
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        params = new HashMap<>();
        params.put("commentId", id);
        params.put("topicType", type);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        apiService.deleteComment(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.DEL_COMMENT.tagName) {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                UiUtil.showToast(errorMsg);
            }
            @Override
            public void onSuccess(String msg) {
                if (mView == null) return;
                mView.onCommentDeleted();
            }
        });
    }

    /**
     * The onError flag does double duty: it decides whether a failure is toasted and is passed as
     * needToast on success; e.g. false gives a silent failure and onCommentAdded(s, false).
     */
    public void addComment(String topicId, int publishUserId, String content, String stickerName, int topicType, boolean onError, RemindAitBean[] beans) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("topicType", topicType);
        params.put("content", content);
        // The sender is always the current user, and the receiver is the publishing user passed
        // in.
        params.put("fromUid", HnUserInfoManager.getUserId());
        params.put("toUserId", publishUserId);
        if (!TextUtils.isEmpty(stickerName)) params.put("stickerName", stickerName);
        if (beans != null && beans.length > 0 ) params.put("remindRequestList", beans);
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        apiService.createComment(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_COMMENT.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (onError) {
                            UiUtil.showToast(errorMsg);
                        }
                    }
                    @Override
                    public void onSuccess(String s) {
                        if (mView == null) return;
                        mView.onCommentAdded(s, onError);
                    }
                });
    }

    /**
     * The msg argument is sent as relayId; success reuses onCommentAdded with needToast set to
     * true, and a failure is always toasted.
     */
    public void relayMoment(String msg, String dynamicContent, String stickerName, RemindAitBean[] beans) {
        Map<String, Object> params = new HashMap<>();
        params.put("relayId", msg);
        params.put("dynamicContent", dynamicContent);
        if (!TextUtils.isEmpty(stickerName)) params.put("stickerName", stickerName);
        if (beans != null && beans.length > 0 ) params.put("remindRequestList", beans);
        MomentNewApiService apiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        apiService.relayDynamic(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_COMMENT.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        UiUtil.showToast(errorMsg);
                    }
                    @Override
                    public void onSuccess(String s) {
                        if (mView == null) return;
                        mView.onCommentAdded(s, true);
                    }
                });
    }
}
