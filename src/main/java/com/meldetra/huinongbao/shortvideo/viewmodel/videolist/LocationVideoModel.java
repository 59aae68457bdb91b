/*
 * Nearby-video source for the list view model. init stores the view model and the bundle's lng and
 * lat, which are 0.0 when absent. loadData requests nearby videos with those coordinates, ignores
 * lastId, and does nothing before init.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel.videolist;

import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.viewmodel.ShortVideoListViewModel;

public class LocationVideoModel implements VideoListModel {
    private ShortVideoListViewModel presenter;

    private double lat;
    private double lng;

    @Override
    public void init(ShortVideoListViewModel presenter, Bundle bundle) {
        this.presenter = presenter;
        if (bundle != null) {
            lng = bundle.getDouble("lng");
            lat = bundle.getDouble("lat");
        }
    }

    @Override
    public void loadData(int currentPage, int pageSize, long lastId) {
        if (presenter != null) {
            presenter.loadNearbyVideos(currentPage, pageSize, lng, lat);
        }
    }
}
