/*
 * Payload-free success or failure report from one ShareItem.share call.
 */
package com.meldetra.huinongbao.share.callback;

public interface ShareActionListener {
    void onSuccess();

    void onFail();
}
