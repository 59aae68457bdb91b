package com.meldetra.huinongbao.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.ArrayList;
import java.util.List;

class CompanyCertStepTwoImageCallback extends RxBusResultDisposable<ImageMultipleResultEvent> {

    final CompanyCertificationStepTwoActivity activity;
    final int position;

    CompanyCertStepTwoImageCallback(CompanyCertificationStepTwoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onEvent(ImageMultipleResultEvent event) throws Exception {
        List<MediaBean> list = event.getResult();
        // A null or empty result returns before the scroll, so cancelling the picker changes
        // nothing.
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
            if(!TextUtils.isEmpty(path)) {
                path = "file://" + path;

                // isLegalCert decides which map gets the path. Several images all write the
                // same position, so only the last non-empty path is kept.
                if (activity.isLegalCert) {
                    activity.legalPicPaths.put(position, path);
                } else {
                    activity.otherPicPaths.put(position, path);
                }
                paths.add(path);
            }
        }

        // Called even when every path was empty; in that case the map entry for this slot keeps
        // its earlier value.
        activity.loadPhoto(position);

        activity.saveLocalImages(paths);
    }
}
