package com.meldetra.huinongbao.im.kit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which messages the chat list leaves out.
 */
public interface MessageFilter {

    boolean shouldIgnore(IMMessage message);
}
