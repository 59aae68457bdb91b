/*
 * Plays a list of short videos, loading them through a VideoListModel chosen from the "control"
 * argument, or taking a ready list from a sticky PagedList event. Each received batch records its
 * last item's id, which goes with page and PAGE_SIZE into the next load. Pull-down refresh is off,
 * and push-up load-more follows the "pullUp" argument, on by default.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.util.Log;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.event.PagedList;
import com.meldetra.huinongbao.shortvideo.helper.PresenterFactory;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.VideoListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多条短视频播放的
 */

public class VideosPlayFragment<T extends ShortVideoBean> extends BaseShortVideoPlayFragment<T> {

    public long lastVideoId = 0;
    private VideoListModel videoLoader;
    private boolean pullUpEnabled = true;

    private void handleVideoResult(PagedList data) {
        if (data != null) {
            // A non-empty page is copied into a new list for the presenter, and the fragment
            // adopts the event's page number; an empty or missing list is reported as null.
            if (data.getItems() != null && data.getItems().size() > 0) {
                ArrayList shortVideoBeans = new ArrayList<>(data.getItems());
                page = data.getPage();
                presenter.notifyVideoList(shortVideoBeans);
                presenter.onPositionSelected(data.getPageSize());
            } else {
                presenter.notifyVideoList(null);
            }
        }
        // The sticky event is removed after each handling, even a null one, so a later
        // registration does not replay the same list.
        EventBusHelper.removeStickyEvent(PagedList.class);
    }

    @Override
    public void loadData() {
        // With no arguments no loader exists, so nothing is requested.
        if (videoLoader != null) {
            videoLoader.loadData(page, PAGE_SIZE, lastVideoId);
        }

    }

    @Override
    public void onDataReceived(List<T> data) {
        if (data != null && data.size() > 0) {
            lastVideoId = data.get(data.size() - 1).getLastId();
        }
    }

    @Override
    public void init() {
        Log.i("dev", "init in onCreateView");
        Bundle arguments = getArguments();
        if (arguments != null) {
            pullUpEnabled = arguments.getBoolean("pullUp", true);
            videoLoader = PresenterFactory.createDelegate(arguments.getInt("control"));

        }
        if (pullUpEnabled) {
            swp.setPushUpLoadMoreEnable(true);
        } else {
            swp.setPushUpLoadMoreEnable(false);
        }

        swp.setPullDownRefreshEnable(false);

        if (videoLoader != null) {
            videoLoader.init(presenter, arguments);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onVideosPlayMessageEvent(PagedList data) {
        Log.i("dev", "onVideosPlayMessageEvent: ");
        // Handling is posted to the root view with a 300 ms delay.
        rootView.postDelayed(() -> handleVideoResult(data), 300);
    }


}
