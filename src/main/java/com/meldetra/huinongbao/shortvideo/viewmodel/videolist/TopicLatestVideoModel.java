/*
 * Topic video source for the list view model. init stores the view model and the bundle's topicId,
 * which is 0 when absent. loadData passes topicId with page and size to loadTopicVideos and
 * ignores firstId.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;

public class TopicLatestVideoModel implements VideoListModel {
    private ShortVideoListViewModel presenter;

    private long topicId;

    @Override
    public void init(ShortVideoListViewModel presenter, Bundle bundle) {
        this.presenter = presenter;
        if (bundle != null) {
            topicId = bundle.getLong("topicId");
        }
    }

    @Override
    public void loadData(int currentPage, int pageSize, long firstId) {
        if (presenter != null) {
            presenter.loadTopicVideos(topicId, currentPage, pageSize);
        }
    }

}
