package com.meldetra.huinongbao.livebroadcast.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalvetro.widget.rxgalleryfinal.bean.MediaBean;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.List;

/**
 * Receives the gallery's multiple-image result for the live-reservation screen and uses only the
 * first picked image. It writes directly into the activity: it stores the cover url, marks the
 * cover as changed and hides the placeholder image and text. Then it loads the picture with Glide,
 * has the activity load the cover's bytes and refreshes the release button. An empty result or a
 * missing path leaves everything unchanged.
 */
class CoverPickSubscriber extends RxBusResultDisposable<ImageMultipleResultEvent> {
  final LiveReservationActivity activity;

  CoverPickSubscriber(LiveReservationActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onEvent(ImageMultipleResultEvent event) throws Exception {
    // The picked file becomes the cover as a file:// url; its bytes are compressed for upload.
    List<MediaBean> list = event.getResult();
    if (list == null || list.isEmpty() || TextUtils.isEmpty(list.get(0).getOriginalPath())) {
      return;
    }
    activity.coverImageUrl = "file://" + list.get(0).getOriginalPath();
    activity.coverChanged = true;
    activity.ivCoverBackground.setVisibility(View.GONE);
    activity.tvCoverBackground.setVisibility(View.GONE);
    Glide.with(activity).load(activity.coverImageUrl).into(activity.ivLiveCover);
    activity.loadCoverBytes(activity.coverImageUrl);
    activity.updateReleaseButton();
  }
}
