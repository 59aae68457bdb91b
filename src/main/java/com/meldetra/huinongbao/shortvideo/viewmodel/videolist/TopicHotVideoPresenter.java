/*
 * Variant of the topic video list that reuses the parent's fields and state handling, but fetches
 * through getNewVideos and opens container type 8 on a tap. The parent's restoreState must set
 * topicId before any load.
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
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicHotVideoPresenter extends TopicVideoPresenter {
    public TopicHotVideoPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Sends page, size and topicId. Both success and failure reach an attached view, failure as a
     * null list.
     */
    @Override
    public void loadPage(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("topicId", topicId);
        shortVideoApi.getNewVideos(params, new BaseHttpObserver<List<ShortVideoBean>>(activity) {
            @Override
            public void onSuccess(List<ShortVideoBean> data) {
                if (pageView != null) {
                    pageView.showList(data);
                }
            }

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
        // A tap opens container type 8 with videoPlayType 5 and topicId, then posts the adapter's
        // data, the inherited requestPage, and the tapped position in the pageSize field.
        adapterView.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("videoPlayType", 5);
            bundle.putLong("topicId", topicId);
            FragmentContainerActivity.startWithType(activity, 8, bundle);
            PagedList<ShortVideoBean> data = new PagedList<>();
            data.setItems(adapter.getData());
            data.setPage(requestPage);
            data.setPageSize(position);
            EventBusHelper.post(data);
        });
        return adapterView;
    }
}
