/*
 * Callbacks for the three stages of a share: start, success and failure.
 */
package com.meldetra.huinongbao.thirdparty.share.listener;

/**
 * 分享时的回调监听
 */

public interface ShareListener {
    void onStart();
    void onSuccess();
    void onFailure();
}
