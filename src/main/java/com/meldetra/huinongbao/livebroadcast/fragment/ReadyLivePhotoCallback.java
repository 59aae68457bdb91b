/*
 * Takes the gallery result for the ready-to-go-live screen and stores the last non-empty original
 * path in the fragment's coverPath. If that file exists, the image is previewed in ivAddImage and
 * its bytes are loaded; otherwise a toast asks for another photo.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.io.File;
import java.util.List;

class ReadyLivePhotoCallback extends RxBusResultDisposable<ImageMultipleResultEvent> {
  final ReadyLiveFragment fragment;

  ReadyLivePhotoCallback(ReadyLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onEvent(ImageMultipleResultEvent event) throws Exception {
    List<MediaBean> list = event.getResult();
    if (list != null && list.size() > 0) {
      for (MediaBean t : list) {
        if (!TextUtils.isEmpty(t.getOriginalPath())) {
          // Writing to the fragment field means a result with no usable path leaves the earlier
          // cover path in place, and that earlier path is the one checked below.
          fragment.coverPath = t.getOriginalPath();
        }
      }
    }
    if (new File(fragment.coverPath).exists()) {
      ImageLoadUtil.loadImage(fragment.coverPath, fragment.ivAddImage);
      fragment.loadCoverBytes(fragment.coverPath);
    } else {
      UiUtil.showToast("请重新选择一张照片");
    }
  }
}
