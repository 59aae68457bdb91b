/*
 * Receives a location fix and copies its longitude and latitude into the owning fragment. It then
 * resets that fragment to page one and reloads its videos. With a null fix the old coordinates
 * stay, but the reload still runs.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.location.BaseLocationListener;

/**
 * 定位回调
 */
class AreaLocationCallback extends BaseLocationListener {
    final ShortVideoAreaFragment fragment;

    AreaLocationCallback(ShortVideoAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationCallBack(AMapLocation aMapLocation) {
        Log.i("dev-", "OnLocationCallBack: aMapLocation : " + aMapLocation);
        if (aMapLocation != null) {
            fragment.longitude = aMapLocation.getLongitude();
            fragment.latitude = aMapLocation.getLatitude();

        }
        fragment.pageIndex = 1;
        fragment.loadVideos();
    }
}
