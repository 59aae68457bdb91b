/*
 * Edits a rich-text article post. loadPost fetches an existing post and turns it into the editor's
 * bean through toEditBean. submitPost checks, sanitizes and sends the editor's fields as one map
 * to saveUserPostDraft. updatePost and publishPost only forward to submitPost, with isDraft false
 * and true. Both request paths set publishing on mView before sending, then report back on the
 * main thread, and each callback checks mView for null before using it.
 */
package com.meldetra.huinongbao.moments.presenter;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.contract.PostContract;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.ImageAttachment;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentArticleRichEditorPresenter extends PostContract.PostPresenter {
    private static final String TAG = "MomentArticleRichEditorPresenter";

    /**
     * 发布帖子
     */
    @Override
    public void updatePost(final String postId, String title, String content, ArrayList<ImageAttachment> attachmentsRequestList, String circleId, String topicId, LocationDTO locationDTO, int isShowAddr, RemindAitBean[] remindAitBeans) {
        // Passes isDraft false, so the title, content and circle checks in submitPost apply and
        // the map carries state 1.
        this.submitPost(postId, title, content, attachmentsRequestList, circleId, topicId, locationDTO, isShowAddr, false, remindAitBeans);
    }

    /**
     * Requests the post detail by postsId under the GET_MOMENTDETIAL tag. mView is used here
     * without a null check, so a view must be attached when loadPost is called.
     */
    public void loadPost(final String postId) {
        // Publishing is turned on before the request and turned off again only by a failed load.
        this.mView.setPublishEnabled(true);
        MomentNewApiService mApi = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("postsId", postId);
        // The call runs on RequestManager's request thread pool and its result is delivered on the
        // Android main thread, so the callbacks can touch the view.
        mApi.getPostDetail(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<PostBean>(AppConstants.RequestTag.GET_MOMENTDETIAL.tagName) {
            @Override
            public void onSuccess(PostBean post) {
                if (MomentArticleRichEditorPresenter.this.mView == null) {
                    return;
                }
                MomentArticleRichEditorPresenter.this.mView.onDraftSaved();
                // toEditBean returns null for a null post, so showRichText may be passed null.
                MomentArticleRichEditorPresenter.this.mView.showRichText(toEditBean(postId, post));
            }

            @Override
            public void onFail(int code, String message) {
                // The base observer's failure handling runs before the view is updated.
                super.onFail(code, message);
                if (MomentArticleRichEditorPresenter.this.mView == null) {
                    return;
                }
                // After a failed load, publishing stays off.
                MomentArticleRichEditorPresenter.this.mView.setPublishEnabled(false);
                MomentArticleRichEditorPresenter.this.mView.onDraftSaved();
            }
        });
    }

    /**
     * 发布帖子或保存草稿
     *
     * @param isDraft 是否是保存草稿
     */
    public void submitPost(final String postId, String title, String content, ArrayList<ImageAttachment> attachmentsRequestList, String circleId, String topicId, LocationDTO locationDTO, int isShowAddr, final boolean isDraft, RemindAitBean[] remindAitBeans) {
        String filter;

        Map<String, Object> map;

        // Only a publish is checked; a draft skips every check, so it may be saved with an empty
        // title, content or circle. The first failing check shows a toast and returns before any
        // request is built. For example, a five-character title is rejected, while a six-character
        // one goes on to the content check.
        if (!isDraft) {
            if (StringUtils.toSafeString((Object) title).length() < 6) {
                this.mView.showToast("您的标题太短了");
                return;
            } else if (StringUtils.isEmpty(content)) {
                this.mView.showToast("请填写内容再发布");
                return;
            } else if (StringUtils.isEmpty(circleId) || circleId.equals("0")) {
                this.mView.showToast("您还没有选择圈子");
                return;
            }
        }
        map = new HashMap<>();
        // The id key is sent only when postId is non-empty.
        if (!StringUtils.isEmpty(postId)) {
            map.put("id", postId);
        }
        // 草稿状态为 3，发布为 1
        if (isDraft) {
            map.put("state", 3);
        } else {
            map.put("state", 1);
        }
        if (!TextUtils.isEmpty(circleId)) {
            map.put("circleId", circleId);
        }
        if (!TextUtils.isEmpty(topicId)) {
            map.put("topicId", topicId);
        }
        // Title and content go through InputSanitizer only when non-empty; otherwise an empty
        // string is used, so postsTitle and postsContent are always in the map.
        if (!TextUtils.isEmpty(title)) {
            filter = InputSanitizer.filterIllegalChars(title);
        } else {
            filter = "";
        }
        map.put("postsTitle", filter);
        // Location keys are added only when there is a location. fullAddress joins the city and
        // area names with one space, so city "A" and area "B" give "A B". lat and lng become
        // strings by concatenation with an empty string.
        if (locationDTO != null) {
            map.put("provId", locationDTO.getProvinceId());
            map.put("cityId", locationDTO.getCityId());
            map.put("areaId", locationDTO.getAreaId());
            map.put("fullAddress", locationDTO.getCityName() + " " + locationDTO.getAreaName());
            map.put("lat", "" + locationDTO.getLat());
            map.put("lng", "" + locationDTO.getLng());
        }
        String filteredContent = "";
        if (!TextUtils.isEmpty(content)) {
            filteredContent = InputSanitizer.filterIllegalChars(content);
        }
        map.put("postsContent", filteredContent);
        // attachmentsRequestList and isShowAddr are always put, even when the list is null.
        map.put("attachmentsRequestList", attachmentsRequestList);
        map.put("isShowAddr", isShowAddr);
        // A null array and an empty array both leave remindRequestList out of the map.
        if (remindAitBeans != null && remindAitBeans.length > 0) {
            map.put("remindRequestList", remindAitBeans);
        }
        // Publishing is turned off before the request is sent; like the check toasts above, this
        // needs a non-null mView.
        this.mView.setPublishEnabled(false);
        // Drafts and publishes go to the same saveUserPostDraft call; only the state value in the
        // map tells them apart.
        RequestManager.getInstance().createRequestService(MomentNewApiService.class).saveUserPostDraft(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.POST_MOMENT.tagName) {
            @Override
            public void onSuccess(String result) {
                if (MomentArticleRichEditorPresenter.this.mView != null) {
                    MomentArticleRichEditorPresenter.this.mView.onDraftSaved();
                    // A draft success returns after its own toast, so the two calls below it run
                    // only when isDraft is false.
                    if (isDraft) {
                        MomentArticleRichEditorPresenter.this.mView.onUploadFinished();
                        MomentArticleRichEditorPresenter.this.mView.showToast("保存成功");
                        return;
                    }
                    MomentArticleRichEditorPresenter.this.mView.onPublishFailed();
                    MomentArticleRichEditorPresenter.this.mView.showToast("帖子发布成功");
                }
            }

            @Override
            public void onRisk(String s) {
                if (MomentArticleRichEditorPresenter.this.mView != null) {
                    MomentArticleRichEditorPresenter.this.mView.onDraftSaved();
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (MomentArticleRichEditorPresenter.this.mView != null) {
                    MomentArticleRichEditorPresenter.this.mView.onDraftSaved();
                    // On failure, the view is called one way for a draft and another way for a
                    // publish, and in both cases the server's message is shown as a toast.
                    if (isDraft) {
                        MomentArticleRichEditorPresenter.this.mView.closeEditor();
                    } else {
                        MomentArticleRichEditorPresenter.this.mView.onPostPublished();
                    }
                    MomentArticleRichEditorPresenter.this.mView.showToast(message);
                }
            }
        });
    }

    /**
     * 保存草稿
     */
    @Override
    public void publishPost(String postId, String title, String content, ArrayList<ImageAttachment> attachmentsRequestList, String circleId, String topicId, LocationDTO locationDTO, int isShowAddr, RemindAitBean[] remindAitBeans) {
        // Passes isDraft true, so no checks run and the map carries state 3.
        submitPost(postId, title, content, attachmentsRequestList, circleId, topicId, locationDTO, isShowAddr, true, remindAitBeans);
    }

    /**
     * Copies the fields the editor needs from the fetched post, taking postId from the caller and
     * not from the post. Circle and topic ids become strings by concatenation with an empty
     * string. Returns null for a null post.
     */
    private EditPostRichTextBean toEditBean(String postId, PostBean post) {
        if (post == null) {
            return null;
        }
        EditPostRichTextBean editPostBean = new EditPostRichTextBean();
        editPostBean.setPostID(postId);
        editPostBean.setPostTitle(post.getPostsTitle());
        editPostBean.setPostCircleId("" + post.getCircleId());
        editPostBean.setPostCircleName(post.getCircleName());
        editPostBean.setPostTopicId("" + post.getTopicId());
        editPostBean.setPostTopicName(post.getTopicName());
        editPostBean.setPostContent(post.getPostsContent());
        editPostBean.setRemindResponseList(post.getRemindResponseList());
        return editPostBean;
    }
}
