/*
 * Sends new comments on a short video through ShortVideoServices.createComment; requests run on
 * RequestManager's thread pool and results arrive on the main thread. showCommentDialog opens a
 * CommentInputDialog, whose callback passes the typed text, sticker name and mention list to
 * sendCommentRequest. That method shows a loading indicator, posts the created comment and a count
 * event on success, then dismisses the dialog. postComment sends a bare comment for a video id and
 * does nothing with the result.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.view.fragment.CommentInputDialog;
import com.meldetra.huinongbao.moments.view.widget.CommentDialogHelper;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;
import com.meldetra.huinongbao.shortvideo.event.CommentCountEvent;
import com.meldetra.huinongbao.shortvideo.event.CommentHolder;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoServices;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class CommentActions {

    /**
     * Builds the request map from the dialog's input and submits it. position is only used on
     * success, where one is added to it for the CommentCountEvent.
     */
    private static void sendCommentRequest(BaseActivity activity, String text, String name,
                                           String topicId, int position, RemindAitBean[] remindRequestList, Dialog dialog) {
        // A null or finishing activity cannot host the loading indicator, so nothing is sent.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The indicator stays up until onSuccess or onFail calls hideLoading; if the activity is
        // finishing by then, that call is skipped.
        activity.showLoading(true, false);


        Map<String, Object> params = new HashMap<>();
        // topicId arrives as a String and is converted by StringUtils.toLong; topicType is fixed
        // at 6 for every comment sent from this class.
        params.put("topicId", StringUtils.toLong((Object) topicId));
        params.put("topicType", 6);
        params.put("content", text);
        params.put("fromUid", HnUserInfoManager.getUserId());
        // stickerName is added only when name is non-empty, so plain text comments leave the key
        // out.
        if (!TextUtils.isEmpty(name)) {
            params.put("stickerName", name);
        }
        // The mention list is sent only when it has at least one entry; a null or empty array
        // leaves the key out.
        if (remindRequestList != null && remindRequestList.length > 0) {
            params.put("remindRequestList", remindRequestList);
        }

        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .createComment(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ShortVideoCommentBean>(activity) {
                    @Override
                    public void onSuccess(ShortVideoCommentBean data) {
                        // The activity may have finished while the request ran; in that case the
                        // result is dropped without touching the UI.
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoading();

                        // Two events follow: first the created comment wrapped in CommentHolder,
                        // then the count event. The count event gets position + 1 and topicId
                        // parsed back to a long; for example, position 3 gives 4.
                        EventBusHelper.post(new CommentHolder(data));
                        EventBusHelper.post(new CommentCountEvent(position + 1, StringUtils.parseLong(topicId)));

                        // The dialog is closed only after success, so a failed send leaves it
                        // open.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoading();
                        // super.onFail runs after hideLoading, passing the error on to
                        // BaseHttpObserver's own failure handling.
                        super.onFail(errCode, errMsg);
                    }

                });
    }


    /**
     * Opens the input dialog with isShare false and a fixed hint; nothing is sent until the user
     * submits and onComment fires.
     */
    public static void showCommentDialog(BaseActivity activity, String topicId, int position) {

        final CommentInputDialog commentDialog = new CommentInputDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isShare", false);
        bundle.putString("hint", "在这里填写评论");

        commentDialog.setArguments(bundle);

        commentDialog.setListener(new CommentDialogHelper.CommentCallback() {
            @Override
            public void onComment(String text, String name, boolean bToast, RemindAitBean[] remindRequestList) {


                // The Dialog is fetched when the user submits, so sendCommentRequest can dismiss
                // it after a successful send.
                sendCommentRequest(activity, text, name, topicId, position, remindRequestList, commentDialog.getDialog());
            }
        });
        commentDialog.show(activity);

    }


    /**
     * Sends content for videoId with the same topicType and fromUid as sendCommentRequest. It
     * shows no loading indicator, adds no sticker or mentions and posts no events. Both callbacks
     * are empty, so neither success nor failure shows anything.
     */
    public static void postComment(BaseActivity activity, String content, long videoId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // videoId is boxed to Long before going through StringUtils.toLong, the same converter
        // used on the String id above.
        params.put("topicId", StringUtils.toLong(Long.valueOf(videoId)));
        params.put("topicType", 6);
        params.put("content", content);
        params.put("fromUid", HnUserInfoManager.getUserId());

        RequestManager.getInstance().createRequestService(ShortVideoServices.class)
                .createComment(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ShortVideoCommentBean>(activity) {
                    @Override
                    public void onSuccess(ShortVideoCommentBean data) {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                });
    }
}
