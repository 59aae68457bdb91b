/*
 * Share outcome: the shared bean on success, a code and message on failure.
 */
package com.meldetra.huinongbao.share.callback;

import com.meldetra.huinongbao.share.bean.ShareBean;

public interface ShareResultListener {
    void onSuccess(ShareBean shareBean);

    void onFail(int code, String message);
}
