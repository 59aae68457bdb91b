/*
 * Loads a user's home-page data (two video lists and profile info), changes follow state and opens
 * a live room, publishing each result through MutableLiveData fields that the screen observes.
 * Network calls go through ShortVideoApi with the activity as the observer context. Success posts
 * the response with postValue; failure posts null or a sentinel value, so observers must check for
 * it. The two video loaders page differently, one by page number and size and the other by a
 * lastId cursor. Each has its own LiveData, so their results never mix.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.shortvideo.bean.MineInfoBean;
import com.meldetra.huinongbao.shortvideo.bean.MineVideoInfoBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHomeViewModel {
    private BaseActivity activity;
    public MutableLiveData<List<MineVideoInfoBean>> userVideosByPage = new MutableLiveData<>();
    /**
     * Filled by loadUserVideosByLastId from the getUserLikedVideos endpoint.
     */
    public MutableLiveData<List<MineVideoInfoBean>> userVideosByLastId = new MutableLiveData<>();
    public MutableLiveData<MineInfoBean> mineInfo = new MutableLiveData<>();
    /**
     * Holds the server's follow flag after changeFollowState, or -1 when the request failed.
     */
    public MutableLiveData<Integer> followResult = new MutableLiveData<Integer>();
    public MutableLiveData<Boolean> liveStarted = new MutableLiveData<Boolean>();
    private ShortVideoApi api;

    public UserHomeViewModel(BaseActivity activity) {
        this.api = new ShortVideoApi();
        this.activity = activity;
    }

    /**
     * pageNum and pageSize are sent as given, with no range check.
     */
    public void loadUserVideosByPage(String toUserId, int pageNum, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("toUserId", toUserId);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        api.getUserPublishedVideos(param, new BaseHttpObserver<List<MineVideoInfoBean>>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                userVideosByPage.postValue((List<MineVideoInfoBean>) null);
            }

            @Override
            public void onSuccess(List<MineVideoInfoBean> videoList) {
                userVideosByPage.postValue(videoList);
            }
        });
    }


    public void loadUserVideosByLastId(String toUserId, long lastId, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("toUserId", toUserId);
        // Paging here uses the lastId cursor rather than a page number; both values are sent
        // unchanged.
        param.put("lastId", lastId);
        param.put("pageSize", pageSize);
        api.getUserLikedVideos(param, new BaseHttpObserver<List<MineVideoInfoBean>>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                userVideosByLastId.postValue((List<MineVideoInfoBean>) null);
            }

            @Override
            public void onSuccess(List<MineVideoInfoBean> videoList) {
                userVideosByLastId.postValue(videoList);
            }
        });
    }


    public void loadMineInfo(String toUserId) {
        Map<String, Object> param = new HashMap<>();
        param.put("toUserId", toUserId);
        param.put("type", 1);
        api.getPersonInfo(param, new BaseHttpObserver<MineInfoBean>(activity) {
            @Override
            public void onSuccess(MineInfoBean mineInfoBean) {
                mineInfo.postValue(mineInfoBean);
            }

            @Override
            public void onFail(int code, String msg) {
                mineInfo.postValue((MineInfoBean) null);
            }
        });
    }

    public void changeFollowState(long fuid, int state) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("followedUserId", fuid);
        params.put("state", state);

        api.operateShakeFollow(params, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // -1 marks failure, so observers compare against it before reading the value as a
                // follow flag.
                followResult.postValue(-1);
            }

            @Override
            public void onSuccess(Integer flg) {
                followResult.postValue(flg);
            }
        });

    }


    public void openLiveRoom(Context context, long liveId) {
        // A non-positive liveId returns before LiveNavigator is called, so no listener callback
        // and no liveStarted update happen.
        if (liveId <= 0) {
            return;
        }
        // The constant 2 is passed through to LiveNavigator as given, and the listener's empty
        // onStart and onFail do nothing.
        LiveNavigator.playLive(context, liveId, 2, new LiveNavigator.LiveEntryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onReady() {
                UiUtil.showToast("直播打开失败");
            }

            @Override
            public boolean interceptEntry(Context context, long courseId) {
                return false;
            }

            @Override
            public void onFinish() {
                // This class only ever posts false to liveStarted, here when the navigator calls
                // onFinish.
                liveStarted.postValue(false);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
