/*
 * Loads the data for a message screen (banners, new-message counts and recommended accounts to
 * follow) and changes follow state, exposing each result through its own MutableLiveData. Every
 * request goes through ShortVideoApi with the activity as the observer context. Success posts the
 * response; failure posts null after the base observer's failure handling, so observers must treat
 * null as failure. postValue lets the callbacks run on any thread and delivers the value on the
 * main thread.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.bean.MessageBannerBean;
import com.meldetra.huinongbao.shortvideo.bean.MessageNewAddCountBean;
import com.meldetra.huinongbao.shortvideo.bean.RecommendedAttentionBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageViewModel {
    private BaseActivity activity;
    public MutableLiveData<MessageNewAddCountBean> newAddCount = new MutableLiveData<>();
    public MutableLiveData<List<RecommendedAttentionBean>> recommendedAttentions = new MutableLiveData<>();
    public MutableLiveData<List<MessageBannerBean>> banners = new MutableLiveData<>();
    /**
     * Holds a single-entry map from list position to the follow flag returned by the server, or
     * null when the change failed.
     */
    public MutableLiveData<Map<Integer, Integer>> followStates = new MutableLiveData<>();
    private ShortVideoApi api;

    public MessageViewModel(BaseActivity activity) {
        // This is not an androidx ViewModel: each instance creates its own ShortVideoApi and keeps
        // the activity reference for as long as it lives.
        this.api = new ShortVideoApi();
        this.activity = activity;
    }

    public void loadBanners(int adType) {
        Map<String, Object> param = new HashMap<>();
        param.put("adType", adType);
        api.getBannerList(param, new BaseHttpObserver<List<MessageBannerBean>>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                banners.postValue((List<MessageBannerBean>) null);
            }

            @Override
            public void onSuccess(List<MessageBannerBean> bannerList) {
                banners.postValue(bannerList);
            }
        });
    }


    public void loadNewAddCount(int msgType) {
        Map<String, Object> param = new HashMap<>();
        // msgType is sent as given; loadRecommendedAttentions sends the same key to a different
        // endpoint.
        param.put("msgType", msgType);
        api.getMessageCounts(param, new BaseHttpObserver<MessageNewAddCountBean>(activity) {
            @Override
            public void onSuccess(MessageNewAddCountBean newAddCountBean) {
                newAddCount.postValue(newAddCountBean);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                newAddCount.postValue((MessageNewAddCountBean) null);
            }
        });
    }

    public void loadRecommendedAttentions(int msgType) {
        Map<String, Object> param = new HashMap<>();
        param.put("msgType", msgType);
        api.getRecommendedFollows(param, new BaseHttpObserver<List<RecommendedAttentionBean>>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                recommendedAttentions.postValue((List<RecommendedAttentionBean>) null);
            }

            @Override
            public void onSuccess(List<RecommendedAttentionBean> attentionList) {
                recommendedAttentions.postValue(attentionList);
            }
        });
    }

    public void changeFollowState(long fuid, int state, int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("followedUserId", fuid);
        params.put("state", state);

        api.operateShakeFollow(params, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                followStates.postValue((Map<Integer, Integer>) null);
            }

            @Override
            public void onSuccess(Integer flg) {
                // The captured position tells the observer which row changed; for example,
                // position 3 with flag 1 posts {3=1}. A new map is posted each time, so earlier
                // results are never merged in.
                Map<Integer, Integer> map = new ArrayMap<>();
                map.put(position, flg);
                followStates.postValue(map);
            }
        });
    }
}
