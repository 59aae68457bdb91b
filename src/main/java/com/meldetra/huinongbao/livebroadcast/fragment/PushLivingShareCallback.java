/*
 * Handles the share result for the push-living screen. On success it posts a LiveEvent of type 40
 * and shows a share notification on the fragment with the resolved share-page URL; a failure does
 * nothing.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.text.TextUtils;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.live.chatroom.helper.PlayUrlResolver;
import com.meldetra.huinongbao.share.callback.ShareActionListener;

/**
 * 描述：分享成功的回调
 */

class PushLivingShareCallback implements ShareActionListener {
  final PushLivingFragment fragment;

  PushLivingShareCallback(PushLivingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess() {
    EventBusHelper.post(new LiveEvent(40));

    // The URL can come back directly or through the callback; either way an empty value shows
    // nothing.
    String shareUrl = PlayUrlResolver.resolveUrl(ImSessionHelper.getSelfAccount(), sharePageUrl -> {
      if (!TextUtils.isEmpty(sharePageUrl)) {
        fragment.showShareNotification(sharePageUrl);
      }
    });
    if (!TextUtils.isEmpty(shareUrl)) {
      fragment.showShareNotification(shareUrl);
    }
  }

  @Override
  public void onFail() {

  }

}
