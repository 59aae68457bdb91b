/*
 * Sends short-video comment requests to the server and reports the results to the attached view.
 * Each public method builds a parameter map, subscribes on the request manager's thread pool and
 * observes on the Android main thread, so view callbacks run on the UI thread. All calls share the
 * activity set through setActivity. Without it, every request returns silently. Once it is
 * finishing, each response is dropped before any view call, including hiding the loading
 * indicator. List positions are only captured in the callbacks and handed back to the view.
 */
package com.meldetra.huinongbao.shortvideo.comment;

import android.text.TextUtils;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentReplyBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoServices;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<CommentContract.View2> implements CommentContract.Presenter {
    /**
     * The owning screen must be set before any request. It is used as the observer's context and
     * checked with isFinishing in each callback.
     */
    private BaseActivity activity;

    @Override
    public void loadComments(boolean loadMore, long lastId, String topicId) {
        if (activity == null) {
            return;
        }
        // The loading indicator is shown only when loadMore is true, but both success and failure
        // call hideProgress.
        if (loadMore) {
            showProgress(true, false);
        }
        Map<String, Object> requestMap = new HashMap<String, Object>();

        // Paging is by cursor: lastId is sent as given with a fixed page size of 10, along with
        // fixed topicType, isCancel and state values.
        requestMap.put("lastId", lastId);
        requestMap.put("pageSize", 10);
        requestMap.put("topicId", StringUtils.toStr((Object) topicId));
        requestMap.put("topicType", 6);
        requestMap.put("isCancel", 0);
        requestMap.put("state", 1);
        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .getCommentRecords(requestMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<ShortVideoCommentBean>>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The base observer's failure handling runs first, then the error code is
                        // passed to the view as its resId argument together with the message.
                        super.onFail(code, msg);
                        hideProgress();
                        if (mView != null) {
                            mView.showError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(BasePageBean<ShortVideoCommentBean> bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hideProgress();
                        if (mView != null) {
                            mView.showComments(bean);
                        }
                    }
                });
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendComment(ShortVideoCommentBean commentBean,
                            final int replyType, ShortVideoCommentReplyBean replyTo, String content,
                            String sticker, final int position, RemindAitBean[] remindAitBeans) {
        // Unlike the load methods, this one also refuses to send while the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", StringUtils.toStr((Object) content));
        // Optional fields are added only when present: a sticker name only when non-empty, the
        // mention list only when it has at least one entry, and topicId only when a comment bean
        // is given.
        if (!TextUtils.isEmpty(sticker)) {
            params.put("stickerName", sticker);
        }
        params.put("topicType", 6);
        params.put("replyType", replyType);
        if (commentBean != null) {
            params.put("topicId", commentBean.getTopicId());
        }
        if (remindAitBeans != null && remindAitBeans.length > 0) {
            params.put("remindRequestList", remindAitBeans);
        }
        // Case 1 replies to a comment bean, so its own id is sent as both commentId and replyId
        // and its author becomes toUid. Case 2 replies to a reply, taking commentId from the
        // reply's getCommentId and replyId from the reply itself. Any other replyType sends no
        // target ids. For example, replying to reply 57 whose commentId is 12 sends commentId 12
        // and replyId 57.
        switch (replyType) {
            case 1:
                if (commentBean != null) {
                    params.put("commentId", commentBean.getId());
                    params.put("replyId", commentBean.getId());
                    params.put("toUid", commentBean.getFromUid());
                }
                break;
            case 2:
                if (replyTo != null) {
                    params.put("commentId", replyTo.getCommentId());
                    params.put("replyId", replyTo.getId());
                    params.put("toUid", replyTo.getFromUid());
                }

                break;
            default:
                break;

        }
        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .createCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ShortVideoCommentReplyBean>(activity) {
                    @Override
                    public void onSuccess(ShortVideoCommentReplyBean bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hideProgress();
                        // A null response body still reaches onSuccess, but it is not passed to
                        // the view.
                        if (mView != null && bean != null) {
                            mView.onReplySent(bean, position);
                        }
                    }

                    // A failure reports nothing to the view beyond hiding the loading indicator;
                    // any other handling is whatever the base observer's onFail does.
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        hideProgress();
                    }
                });

    }

    @Override
    public void loadReplies(long lastId, long commentId, final int position) {
        if (activity == null) {
            return;
        }
        // A non-positive commentId is rejected before any request, with no callback to the view.
        if (commentId <= 0) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<String, Object>();

        // Replies are paged by cursor like comments, ten at a time from lastId.
        requestMap.put("lastId", lastId);
        requestMap.put("pageSize", 10);
        requestMap.put("commentId", commentId);
        requestMap.put("topicType", 6);
        requestMap.put("state", 1);
        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .getCommentReplyRecords(requestMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ShortVideoCommentReplyBean>>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(List<ShortVideoCommentReplyBean> bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hideProgress();
                        if (mView != null) {
                            // position identifies the comment these replies belong to and was
                            // captured when the request was made.
                            mView.showReplies(bean, position);
                        }
                    }
                });
    }

    @Override
    public void deleteComment(long commentId, final int position) {
        if (activity == null) {
            return;
        }
        if (commentId <= 0) {
            return;
        }
        // Deletion shows a loading indicator, which hideProgress clears on either outcome unless
        // the activity is finishing.
        showProgress(true, false);
        Map<String, Object> params = new HashMap<>();
        // Only the comment id and the fixed topicType are sent; the response body is ignored.
        params.put("commentId", commentId);
        params.put("topicType", 6);
        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .deleteComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        hideProgress();

                    }

                    @Override
                    public void onSuccess(Object bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hideProgress();
                        if (mView != null) {
                            // The view is told only the list position to remove, not the server
                            // id.
                            mView.onCommentDeleted(position);
                        }
                    }
                });
    }

    @Override
    public void deleteReply(long replyId, final int replyPosition, final int commentPosition) {
        if (activity == null) {
            return;
        }
        // Non-positive reply ids are ignored the same way as in deleteComment.
        if (replyId <= 0) {
            return;
        }
        showProgress(true, false);
        Map<String, Object> params = new HashMap<>();
        // The reply id is sent under the key commentReplyId, not replyId.
        params.put("commentReplyId", replyId);
        params.put("topicType", 6);
        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .deleteCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        super.onFail(code, msg);
                        hideProgress();

                    }

                    @Override
                    public void onSuccess(Object bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hideProgress();
                        if (mView != null) {
                            // Both positions captured at call time come back, so the view can find
                            // the reply inside its comment's reply list.
                            mView.onReplyDeleted(replyPosition, commentPosition);
                        }
                    }
                });

    }

    /**
     * Both helpers skip the call when mView is null, so a response arriving with no view attached
     * causes no view calls.
     */
    private void showProgress(boolean show, boolean isRxLoading) {
        if (mView != null) {
            mView.showLoading(show, isRxLoading);
        }
    }

    private void hideProgress() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
