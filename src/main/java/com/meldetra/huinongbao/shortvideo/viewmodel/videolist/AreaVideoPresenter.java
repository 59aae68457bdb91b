/*
 * Loads nearby short videos for the coordinates in the saved state, and on a tap opens a
 * full-screen player, handing it the loaded list and the tapped position over the event bus.
 * restoreState should run before loadPage and createAdapter, since both read lng and lat.
 * requestPage remembers the most recent page requested, so the posted list carries it.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.content.Context;
import android.os.Bundle;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.AreaVideoAdapter2;
import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaVideoPresenter implements VideoListContract.VideoListPresenter<AreaVideoAdapter2> {
    private BaseActivity activity;
    private VideoListContract.VideoListView pageView;
    private AreaVideoAdapter2 adapter;
    private int requestPage;
    private ShortVideoApi shortVideoApi = new ShortVideoApi();
    private double lng;
    private double lat;


    public AreaVideoPresenter(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            lng = bundle.getDouble("lng");
            lat = bundle.getDouble("lat");
        }
    }

    @Override
    public void loadPage(int page, int pageSize) {
        this.requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("lng", lng);
        params.put("lat", lat);
        // Either coordinate at or below zero marks the request as unlocated. For example, lat 0.0
        // with lng 113.2 sends isLocation false, while two positive values send true. The
        // coordinates are sent in both cases.
        if (lat <= 0 || lng <= 0) {
            params.put("isLocation", false);
        } else {
            params.put("isLocation", true);
        }

        shortVideoApi.getNearbyVideos(params, new BaseHttpObserver<List<AreaVideoBean>>(activity) {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (pageView != null) {
                    pageView.showList(null);
                }
            }

            @Override
            public void onSuccess(List<AreaVideoBean> topicVideoBeans) {
                if (pageView != null) {
                    pageView.showList(topicVideoBeans);
                }
            }
        });
    }

    @Override
    public AreaVideoAdapter2 createAdapter(Context context) {
        adapter = new AreaVideoAdapter2(context);
        // A tap starts container type 6 with videoPlayType 5 and the coordinates, then posts the
        // adapter's whole data along with requestPage. The tapped position travels in the pageSize
        // field.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("videoPlayType", 5);
            bundle.putDouble("lng", lng);
            bundle.putDouble("lat", lat);
            FragmentContainerActivity.startWithType(activity, 6, bundle);
            PagedList<AreaVideoBean> data = new PagedList<>();
            data.setItems(adapter.getData());
            data.setPage(requestPage);
            data.setPageSize(position);
            EventBusHelper.post(data);
        });
        return adapter;
    }

    @Override
    public void attachView(VideoListContract.VideoListView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void release() {

    }
}
