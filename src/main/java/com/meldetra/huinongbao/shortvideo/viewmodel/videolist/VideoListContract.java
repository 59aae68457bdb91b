/*
 * Pairs a list view that shows data and a loading state with a presenter that builds a short-video
 * adapter, takes the view, loads pages, restores state from a bundle and releases.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.content.Context;
import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoListAdapter;

import java.util.List;

public interface VideoListContract {
    interface VideoListView<T> {
        void showList(List<T> videoBeans);//显示数据
        void showListLoading();
        void hideListLoading();
    }

    interface VideoListPresenter<Z extends ShortVideoListAdapter> {
        Z createAdapter(Context context);
        void attachView(VideoListView view);
        void loadPage(int page, int pageSize);
        void restoreState(Bundle savedInstanceState);
        void release();
    }
}
