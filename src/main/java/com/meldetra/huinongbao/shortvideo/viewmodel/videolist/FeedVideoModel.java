/*
 * Feed source for the short video list view model. It keeps the view model, ignores the bundle,
 * and asks for videos before lastId with the given page and size; loadData does nothing if init
 * never ran.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;

public class FeedVideoModel implements VideoListModel {

    private ShortVideoListViewModel presenter;

    @Override
    public void init(ShortVideoListViewModel presenter, Bundle bundle) {
        this.presenter = presenter;
    }

    @Override
    public void loadData(int currentPage, int pageSize, long lastId) {
        if (presenter != null) {
            presenter.loadVideosBefore(currentPage, pageSize, lastId);
        }
    }
}
