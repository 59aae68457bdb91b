/*
 * Callback for message sends: success receives the sent IMMessage, and failure receives a numeric
 * code.
 */
package com.meldetra.huinongbao.chat.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 发送消息回调
 */

public interface SendMessageCallback {
    void onSuccess(Void param,IMMessage message);
    void onFailed(int code);
    void onException(Throwable exception);
}
