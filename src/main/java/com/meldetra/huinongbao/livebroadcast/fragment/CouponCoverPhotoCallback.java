/*
 * Receives the gallery's multi-image result and keeps the path of the last picked image whose
 * original path is non-empty. If that file exists, the path becomes the cover URL of the adapter's
 * last cover item and is marked selected in the adapter; otherwise a toast asks the user to pick
 * again.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.meldetra.huinongbao.livebroadcast.bean.CouponCoverBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.io.File;
import java.util.List;

class CouponCoverPhotoCallback extends RxBusResultDisposable<ImageMultipleResultEvent> {
  final LiveCouponSettingDialogFragment fragment;

  CouponCoverPhotoCallback(LiveCouponSettingDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onEvent(ImageMultipleResultEvent event) throws Exception {
    String path = "";
    List<MediaBean> list = event.getResult();
    // Later entries overwrite earlier ones, so with two picked images the second one's path wins.
    if (list != null && list.size() > 0) {
      for (MediaBean t : list) {
        if (!TextUtils.isEmpty(t.getOriginalPath())) {
          path = t.getOriginalPath();
        }
      }
    }
    File file = new File(path);
    if (file.exists()) {
      Log.i("jdoe --", "takePhotos: path : " + path);
      // Relies on the adapter holding at least one item, since the last item is the one that takes
      // the user's photo.
      final CouponCoverBean coverBean =
          fragment.coverAdapter.getItem(fragment.coverAdapter.getDataSize() - 1);// 获取最后一个的位置
      coverBean.setCoverUrl(path);
      fragment.coverAdapter.setSelectedCoverUrl(path);
    } else {
      UiUtil.showToast("请重新选择一张照片");
    }
  }
}
