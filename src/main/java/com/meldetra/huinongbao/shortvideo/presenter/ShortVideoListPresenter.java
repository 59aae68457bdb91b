/*
 * Loads pages of home videos with a cursor taken from the last loaded item and passes each result,
 * or null on failure, to the attached view. The adapter it creates opens the player screen on a
 * tap and posts the current list as a sticky event. page, lastId and adapter are shared state, so
 * the next page depends on what the adapter holds when loadPage is called.
 */
package com.meldetra.huinongbao.shortvideo.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoPlaceholderAdapter;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.VideoListContract;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频列表展示Presenter
 */
public class ShortVideoListPresenter implements VideoListContract.VideoListPresenter<ShortVideoPlaceholderAdapter> {

    public long topicId;
    public int page;
    /**
     * Cursor sent with each request; updateLastId sets it before every load.
     */
    public long lastId = 0;

    public BaseActivity activity;
    public ShortVideoApi api = new ShortVideoApi();
    public VideoListContract.VideoListView view;
    public ShortVideoPlaceholderAdapter adapter;

    public ShortVideoListPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        this.page = page;
        Map<String, Object> params = new HashMap<>();
        // For pages after the first, the cursor comes from the adapter's last item, so the
        // previous page must already be in the adapter.
        updateLastId(page);
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        api.getHomeVideos(params, new BaseHttpObserver<List<ShortVideoBean>>(activity) {
            @Override
            public void onFail(int code, String msg) {
                // On failure the view gets null, and a detached view (null) is skipped.
                super.onFail(code, msg);
                if (view != null) {
                    view.showList(null);
                }
            }

            @Override
            public void onSuccess(List<ShortVideoBean> videos) {
                if (view != null) {
                    view.showList(videos);
                }
            }
        });
    }

    @Override
    public ShortVideoPlaceholderAdapter createAdapter(Context context) {
        adapter = new ShortVideoPlaceholderAdapter(context);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            mBundle.putInt("videoPlayType", 5);
            // Starts the player first. The event is sticky, so the new screen can still receive it
            // after it subscribes.
            FragmentContainerActivity.startWithType(activity, 9, mBundle);

            PagedList<ShortVideoBean> playVideoListBean =
                    new PagedList<>();
            // Passes the adapter's whole current data list and the last requested page number.
            playVideoListBean.setItems(adapter.getData());
            playVideoListBean.setPage(page);
            // pageSize carries the tapped position: VideosPlayFragment plays from it.
            playVideoListBean.setPageSize(position);
            playVideoListBean.setPosition(position);
            EventBusHelper.postSticky(playVideoListBean);
        });
        return adapter;
    }

    @Override
    public void release() {

    }

    @Override
    public void attachView(VideoListContract.VideoListView bottomSheetGridView) {
        view = bottomSheetGridView;
    }

    @Override
    public void restoreState(Bundle data) {
        if (data != null) {
            // getLong returns 0 when the key is absent.
            topicId = data.getLong("topicId");
        }
    }

    /**
     * 第一页的lastId为0
     *
     * @param page
     */
    private void updateLastId(int page) {
        // Page 1 resets the cursor to 0. Later pages use the last adapter item's lastId; with 20
        // items that is index 19. An empty adapter also gives 0, which requests from the start.
        if (page == 1) {
            lastId = 0L;
        } else {
            if (adapter != null && adapter.getDataSize() > 0) {
                int lastItemIndex = adapter.getDataSize() - 1;
                lastId = adapter.getItem(lastItemIndex).getLastId();
            } else {
                lastId = 0L;
            }
        }
    }
}
