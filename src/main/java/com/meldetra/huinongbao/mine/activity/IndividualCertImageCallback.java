package com.meldetra.huinongbao.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.ArrayList;
import java.util.List;

class IndividualCertImageCallback extends RxBusResultDisposable<ImageMultipleResultEvent> {

    final IndividualCompanyCertificationActivity activity;
    /**
     * The key in imagePaths. One callback fills exactly one slot.
     */
    final int position;

    IndividualCertImageCallback(IndividualCompanyCertificationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onEvent(ImageMultipleResultEvent event) throws Exception {
        List<MediaBean> list = event.getResult();
        if (list == null || list.isEmpty()) {
            return;
        }

        // 第一个位置选图后滚动到底部
        if (position == 0) {
            activity.scrollView.fullScroll(View.FOCUS_DOWN);
        }

        ArrayList<String> paths = new ArrayList<>();
        for (MediaBean mediaBean : list) {

            String path = mediaBean.getOriginalPath();
            if (!TextUtils.isEmpty(path)) {
                path = "file://" + path;
                // Several picked images all write the same key, so imagePaths keeps only the
                // last non-empty path, while paths collects every one.
                activity.imagePaths.put(position, path);
                paths.add(path);
            }
        }

        // Called even when no path was added, so the slot keeps showing its earlier image.
        activity.loadPhoto(position);

        activity.loadLocalImages(paths);
    }
}
