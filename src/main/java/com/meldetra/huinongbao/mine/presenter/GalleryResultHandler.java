/*
 * Receives the gallery selection opened by CertDataPresenter.openImagePicker and passes one file
 * URI string to that presenter's view through showTip.
 */
package com.meldetra.huinongbao.mine.presenter;

import android.text.TextUtils;

import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.List;

class GalleryResultHandler extends RxBusResultDisposable<ImageMultipleResultEvent> {
    final CertDataPresenter presenter;
    GalleryResultHandler(CertDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onEvent(ImageMultipleResultEvent event) throws Exception {
        // 上传图片的处理
        List<MediaBean> allImages = event.getResult();
        if ((allImages == null) || allImages.isEmpty()) {
            return;
        }
        String filePath = "";
        for (MediaBean imageBean : allImages) {
            filePath = imageBean.getOriginalPath();
            if (!TextUtils.isEmpty(filePath)) {
                filePath = "file://" + filePath;
            }
        }

        if (presenter.mView != null) {
            presenter.mView.showTip(filePath);
        }

    }
}
