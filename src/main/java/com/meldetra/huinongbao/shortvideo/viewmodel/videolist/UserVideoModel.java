/*
 * User video source for the list view model. init stores the view model and the bundle's toUserId,
 * which is null when absent. loadData requests that user's videos by page and size and ignores
 * lastId.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;

public class UserVideoModel implements VideoListModel {

    private ShortVideoListViewModel presenter;
    private String toUserId;

    @Override
    public void init(ShortVideoListViewModel presenter, Bundle bundle) {
        this.presenter = presenter;
        if (bundle != null) {
            toUserId = bundle.getString("toUserId");
        }
    }

    @Override
    public void loadData(int currentPage, int pageSize, long lastId) {
        if (presenter != null) {
            presenter.loadUserVideos(toUserId, currentPage, pageSize);
        }
    }
}
