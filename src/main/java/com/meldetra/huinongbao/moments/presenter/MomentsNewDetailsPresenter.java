/*
 * Drives a moment detail screen through MomentsView. It loads the moment, follows its author,
 * likes it and deletes it. Each action sends a map through MomentNewApiService on RequestManager's
 * request thread pool and handles the reply on the main thread, checking mView for null before
 * touching the view. onDetach cancels the requests by tag. The detail load uses GET_MOMENTDETIAL's
 * tag name with "new" appended, which keeps it apart from the plain tag used by
 * MomentsDetailsPresenter.
 */
package com.meldetra.huinongbao.moments.presenter;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.moments.contract.MomentsContract;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MomentsNewDetailsPresenter extends MomentsContract.MomentsPresenter {
    private static final String TAG = "MomentsDetailsPresenter";

    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager mRequest = RequestManager.getInstance();
        mRequest.cancelRequest(AppConstants.RequestTag.GET_MOMENTDETIAL.tagName + "new");
        mRequest.cancelRequest(AppConstants.RequestTag.BATCH_FOLLOW.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.ADD_LIKE.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.CANCEL_LIKE.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.DEL_POST.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.CHECK_REPORT.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.REFRESH_POST.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.UN_COLLECT.tagName + "1");
        mRequest.cancelRequest(AppConstants.RequestTag.ADD_COLLECT.tagName + "1");
    }

    @Override
    public void onAttach(MomentsContract.MomentsView mMomentsView) {
        super.onAttach(mMomentsView);
    }


    /**
     * Sends the same follow request as MomentsDetailsPresenter, but with a long user id. Failure
     * shows the message as a toast even when no view is attached.
     */
    public void followUser(long userId) {
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("followedUserId", userId);
        map.put("state", 0);
        mApi.operateShakeFollow(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.BATCH_FOLLOW.tagName) {
                    @Override
                    public void onSuccess(String result) {
                        if (MomentsNewDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsNewDetailsPresenter.this.mView.onLoadStart();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        UiUtil.showToast(message);
                    }
                });
    }

    /**
     * Deletes by id through deleteDynamic. Only success is overridden, so a failure is left to
     * BaseHttpObserver's own onFail and the view is not told.
     */
    public void deletePost(final String postId) {
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", postId);
        mApi.deleteDynamic(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.DEL_POST.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        if (MomentsNewDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsNewDetailsPresenter.this.mView.showError(postId);
                    }
                });
    }

    /**
     * dynamicId is put only for a non-empty postId, so an empty id sends an empty map. The tag
     * with "new" appended is the one onDetach cancels.
     */
    public void loadNewPostDetail(String postId) {
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(postId)) {
            map.put("dynamicId", postId);
        }
        mApi.getUserDynamicDetail(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MomentsNewDataBean>(AppConstants.RequestTag.GET_MOMENTDETIAL.tagName + "new") {
                    @Override
                    public void onSuccess(MomentsNewDataBean articlePostDO) {
                        if (MomentsNewDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsNewDetailsPresenter.this.mView.showMoments(articlePostDO);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (MomentsNewDetailsPresenter.this.mView == null) {
                            return;
                        }
                        mView.onDeleteSuccess(message);
                    }
                });
    }

    /**
     * Sends relationType 1, where MomentsDetailsPresenter sends 3 for the same operateLike call.
     * It does not call onDataLoaded or onCommentsRefreshed around the request. The Boolean result
     * chooses onRefreshFinished for true and onLoadFinished for false.
     */
    public void likePost(String postId, long userId) {
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", postId);
        map.put("relationType", 1);
        map.put("publishUserId", userId);
        mApi.operateLike(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.ADD_LIKE.tagName) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (MomentsNewDetailsPresenter.this.mView == null) {
                            return;
                        }
                        if (aBoolean) {
                            MomentsNewDetailsPresenter.this.mView.onRefreshFinished();
                        } else {
                            MomentsNewDetailsPresenter.this.mView.onLoadFinished();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failure only shows the server's message as a toast, even when no view is
                        // attached.
                        UiUtil.showToast(message);
                    }
                });
    }
}
