/*
 * Loads a topic's short videos page by page through getHotVideos, and on a tap opens a full-screen
 * player, sending it the loaded list over the event bus. The fields are public and are read and
 * written by TopicHotVideoPresenter, which swaps the endpoint and the container type. restoreState
 * sets topicId and should run before loadPage or any tap; otherwise topicId stays 0.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.content.Context;
import android.os.Bundle;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoPlaceholderAdapter;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicVideoPresenter implements VideoListContract.VideoListPresenter<ShortVideoPlaceholderAdapter> {
    public BaseActivity activity;
    public VideoListContract.VideoListView pageView;
    public ShortVideoPlaceholderAdapter adapterView;
    /**
     * Holds the last page passed to loadPage, which is sent with the list when an item is tapped.
     */
    public int requestPage;
    public ShortVideoApi shortVideoApi = new ShortVideoApi();
    public long topicId;

    public TopicVideoPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        // Recorded before the request, so a tap sees the most recently requested page even if that
        // request has not returned.
        this.requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("topicId", topicId);
        shortVideoApi.getHotVideos(params, new BaseHttpObserver<List<ShortVideoBean>>(activity) {
            @Override
            public void onSuccess(List<ShortVideoBean> data) {
                if (pageView != null) {
                    pageView.showList(data);
                }
            }

            // Failures still notify the view, with a null list.
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (pageView != null) {
                    pageView.showList(null);
                }
            }
        });
    }

    @Override
    public ShortVideoPlaceholderAdapter createAdapter(Context context) {
        adapterView = new ShortVideoPlaceholderAdapter(context);
        // Opens container type 7 with videoPlayType 5 and topicId, then posts the adapter's
        // current data and requestPage, with the tapped position carried in the pageSize field.
        // For example, a tap on the fourth item after loading page 2 posts page 2 and pageSize 3.
        adapterView.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("videoPlayType", 5);
            bundle.putLong("topicId", topicId);
            FragmentContainerActivity.startWithType(activity, 7, bundle);
            PagedList<ShortVideoBean> data = new PagedList<>();
            data.setItems(adapter.getData());
            data.setPage(requestPage);
            data.setPageSize(position);
            EventBusHelper.post(data);
        });
        return adapterView;
    }

    @Override
    public void release() {

    }

    @Override
    public void attachView(VideoListContract.VideoListView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            topicId = bundle.getLong("topicId");
        }
    }
}
