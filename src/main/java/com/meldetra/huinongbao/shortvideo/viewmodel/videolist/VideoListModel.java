/*
 * Source of list pages: init binds the view model and the arguments, then loadData fetches a page.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;

public interface VideoListModel {
    void init(ShortVideoListViewModel presenter, Bundle bundle);
    void loadData(int currentPage, int pageSize, long lastId);
}
