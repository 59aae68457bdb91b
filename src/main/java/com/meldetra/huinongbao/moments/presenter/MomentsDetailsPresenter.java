/*
 * Drives a post detail screen. It loads the post, follows its author, likes, deletes and
 * favourites it, and reports each result to the attached PostDetailView. Every action builds a
 * parameter map, sends it through MomentNewApiService on RequestManager's request thread pool and
 * handles the reply on the main thread. Most requests carry a RequestTag name that onDetach passes
 * to RequestManager.cancelRequest. Callbacks that touch the view check mView for null first.
 */
package com.meldetra.huinongbao.moments.presenter;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.moments.contract.PostDetailContract;
import com.meldetra.huinongbao.moments.model.bean.CircleCancelCollectionEvent;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MomentsDetailsPresenter extends PostDetailContract.PostDetailPresenter {
    private static final String TAG = "MomentsDetailsPresenter";

    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager mRequest = RequestManager.getInstance();
        mRequest.cancelRequest(AppConstants.RequestTag.GET_MOMENTDETIAL.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.BATCH_FOLLOW.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.ADD_LIKE.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.CANCEL_LIKE.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.DEL_POST.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.CHECK_REPORT.tagName);
        mRequest.cancelRequest(AppConstants.RequestTag.REFRESH_POST.tagName);
    }

    @Override
    public void onAttach(PostDetailContract.PostDetailView mMomentsView) {
        super.onAttach(mMomentsView);
    }


    /**
     * Sends a follow request for userId with state 0. Success calls onLoadStart. Failure shows the
     * message as a toast without calling the base onFail, whether or not a view is attached.
     */
    public void followUser(int userId) {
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
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsDetailsPresenter.this.mView.onLoadStart();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        UiUtil.showToast(message);
                    }
                });
    }

    /**
     * postsId and dataSource are put only together and only for a non-empty postId, so an empty id
     * sends an empty map.
     */
    public void loadPostDetail(String postId, int dataSource) {
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(postId)) {
            map.put("postsId", postId);
            map.put("dataSource", dataSource);
        }
        mApi.getPostDetail(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PostBean>(AppConstants.RequestTag.GET_MOMENTDETIAL.tagName) {
                    @Override
                    public void onSuccess(PostBean articlePostDO) {
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsDetailsPresenter.this.mView.showPost(articlePostDO);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        mView.onDeleteSuccess(message);
                    }
                });
    }

    /**
     * onDataLoaded is called before sending, and onCommentsRefreshed is called on both success and
     * failure, so each like attempt gets both calls whenever a view is attached. publishUserId
     * carries the userId argument.
     */
    public void likePost(String postId, int userId) {
        if (mView != null) {
            mView.onDataLoaded();
        }
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", postId);
        map.put("relationType", 3);
        map.put("publishUserId", userId);
        mApi.operateLike(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.ADD_LIKE.tagName) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsDetailsPresenter.this.mView.onCommentsRefreshed();
                        // The Boolean result picks the view call: true leads to onRefreshFinished,
                        // false to onLoadFinished.
                        if (aBoolean) {
                            MomentsDetailsPresenter.this.mView.onRefreshFinished();
                        } else {
                            MomentsDetailsPresenter.this.mView.onLoadFinished();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (MomentsDetailsPresenter.this.mView != null) {
                            MomentsDetailsPresenter.this.mView.onCommentsRefreshed();
                        }
                    }
                });
    }


    /**
     * Unlike likePost, this calls mView without a null check, so a view must be attached. postsIds
     * is sent as a one-element array: postId "42" becomes ["42"].
     */
    public void deletePost(String postId) {
        mView.onDataLoaded();
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("postsIds", new String[]{String.valueOf(postId)});
        mApi.deletePost(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.DEL_POST.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        // On success, the deleted id is passed to showError, and then
                        // onCommentsRefreshed is called, as it is on failure.
                        MomentsDetailsPresenter.this.mView.showError(postId);
                        MomentsDetailsPresenter.this.mView.onCommentsRefreshed();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The base observer's failure handling runs before the view is updated.
                        super.onFail(code, message);
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsDetailsPresenter.this.mView.onCommentsRefreshed();
                    }
                });
    }

    /**
     * 收藏或取消收藏
     */
    public void collectPost(BaseActivity activity, final String postId) {
        // Returns without sending anything when no view is attached.
        if (mView == null) {
            return;
        }
        mView.onDataLoaded();
        RequestManager mRequest = RequestManager.getInstance();
        MomentNewApiService mApi = mRequest.createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", postId);
        map.put("relationType", 3);
        // The observer below is built from the activity rather than a RequestTag name, so none of
        // the onDetach cancellations names this request.
        mApi.operateFavorite(map).subscribeOn(Schedulers.from(mRequest.getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(activity) {
                    @Override
                    public void onSuccess(Boolean isLiked) {
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsDetailsPresenter.this.mView.onCommentsRefreshed();
                        MomentsDetailsPresenter.this.mView.showLikeState(isLiked);
                        if (isLiked) {
                            //收藏
                            EventBusHelper.post(new CircleCancelCollectionEvent(postId, 1, 2));
                        } else {
                            //取消收藏
                            EventBusHelper.post(new CircleCancelCollectionEvent(postId, 0, 2));
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (MomentsDetailsPresenter.this.mView == null) {
                            return;
                        }
                        MomentsDetailsPresenter.this.mView.onCommentsRefreshed();
                    }
                });
    }
}
