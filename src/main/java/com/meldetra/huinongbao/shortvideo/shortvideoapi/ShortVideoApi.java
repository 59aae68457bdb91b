/*
 * Wraps each ShortVideoServices request so that it runs on the shared request thread pool and
 * reports to the caller's observer on the Android main thread. Every public method builds the
 * Observable from the service and passes it with the callback to one helper, so threading is set
 * in a single place. Callers pass a parameter map, a request object or plain paging or id values,
 * and the wrapper forwards them unchanged.
 */
package com.meldetra.huinongbao.shortvideo.shortvideoapi;

import com.meldetra.huinongbao.shortvideo.bean.SubmitRequest;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ShortVideoApi {
    /**
     * Retrofit-generated implementation of the endpoint interface, obtained from the shared
     * RequestManager.
     */
    private ShortVideoServices services;

    public ShortVideoApi() {
        // The field is still null on every new instance, so each construction asks RequestManager
        // for a service.
        if (services == null) {
            services = RequestManager.getInstance()
                    .createRequestService(ShortVideoServices.class);
        }
    }

    /**
     * subscribeOn moves the network call onto RequestManager's request pool, and observeOn brings
     * results and errors back to the main thread. This lets observers touch views. Subscribing
     * here also starts the request, because the Retrofit Observable sends nothing until
     * subscribed.
     */
    private <T> void subscribeAndObserve(Observable<T> api, BaseHttpObserver callBack) {
        api.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The observer receives the Integer result that the follow endpoint returns.
     */
    public void operateShakeFollow(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.operateShakeFollow(params), callBack);
    }

    public void deleteShake(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.deleteShake(params), callBack);
    }

    public void getBannerList(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getBannerList(params), callBack);
    }

    public void getFocusMessages(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getFocusMessages(params), callBack);
    }

    public void getRemindMessages(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getRemindMessages(params), callBack);
    }

    public void getUserLikedVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getUserLikedVideos(params), callBack);
    }

    public void getCommentMessages(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getCommentMessages(params), callBack);
    }

    public void getFansMessages(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getFansMessages(params), callBack);
    }

    public void getLikeMessages(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getLikeMessages(params), callBack);
    }

    public void getNoticeMessages(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getNoticeMessages(params), callBack);
    }

    public void getHomeVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getHomeVideos(params), callBack);
    }

    /**
     * The result here is a list of AreaVideoBean, not ShortVideoBean like the other feed calls.
     */
    public void getNearbyVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getNearbyVideos(params), callBack);
    }

    public void getMessageCounts(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getMessageCounts(params), callBack);
    }

    public void getRecommendedFollows(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getRecommendedFollows(params), callBack);
    }

    public void getRecommendedVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getRecommendedVideos(params), callBack);
    }

    public void getVideoDetail(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getVideoDetail(params), callBack);
    }

    public void getTopicDetail(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getTopicDetail(params), callBack);
    }

    public void getHotVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getHotVideos(params), callBack);
    }

    public void getNewVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getNewVideos(params), callBack);
    }

    public void getPersonInfo(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getPersonInfo(params), callBack);
    }

    public void getUserPublishedVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getUserPublishedVideos(params), callBack);
    }


    public void operateLike(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.operateLike(params), callBack);
    }

    public void operateShare(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.operateShare(params), callBack);
    }

    /**
     * The play-count endpoint answers with a Boolean wrapped in the usual result.
     */
    public void reportPlay(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.reportPlay(params), callBack);
    }

    public void getFollowVideos(Map<String, Object> params, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getFollowVideos(params), callBack);
    }

    /**
     * The request object becomes the JSON body instead of a map.
     */
    public void submitShake(SubmitRequest submit, BaseHttpObserver callBack) {
        subscribeAndObserve(services.submitShake(submit), callBack);
    }


    /**
     * The page number and size travel as URL query parameters with an empty body.
     */
    public void getLiveRecommend(int pageNo, int pageSize, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getLiveRecommend(pageNo, pageSize), callBack);
    }

    /**
     * The message id is sent as an "id" query parameter.
     */
    public void getMessageDetail(long id, BaseHttpObserver callBack) {
        subscribeAndObserve(services.getMessageDetail(id), callBack);
    }
}
