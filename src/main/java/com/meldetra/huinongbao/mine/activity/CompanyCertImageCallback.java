package com.meldetra.huinongbao.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the picked images for the license photo and writes them into the activity's fields.
 */
class CompanyCertImageCallback extends RxBusResultDisposable<ImageMultipleResultEvent> {
    final CompanyCertificationActivity activity;

    CompanyCertImageCallback(CompanyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(ImageMultipleResultEvent event) throws Exception {
        List<MediaBean> list = event.getResult();
        // A null or empty result returns at once, so nothing on screen changes.
        if (list == null || list.isEmpty()) {
            return;
        }

        ArrayList<String> paths = new ArrayList<>();

        // Each non-empty path overwrites licensePath, so with several images only the last
        // one is shown. All of them are still passed to onImagesPicked.
        for (MediaBean mediaBean : list) {
            String path = mediaBean.getOriginalPath();
            if(!TextUtils.isEmpty(path)) {
                path = "file://" + path;
                activity.licensePath = path;
                paths.add(path);
            }
        }
        // If no path was non-empty, the licensePath the activity already held is loaded
        // again.
        ImageLoadUtil.loadImage(activity.licensePath, activity.imgPhotoLicenseId);

        activity.imgNoPassLicenseId.setVisibility(View.GONE);

        activity.updateSubmitState();
        activity.saveLocalImages(paths);

        if (activity.rejectDetail != null) {
            activity.imgNoPassLicenseId.setVisibility(View.GONE);
        }
    }
}
