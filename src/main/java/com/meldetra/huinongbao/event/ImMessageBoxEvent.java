/*
 * Wraps one NIM SDK message, fixed at construction and exposed through a getter.
 */
package com.meldetra.huinongbao.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ImMessageBoxEvent {

    private IMMessage message;

    public ImMessageBoxEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
