package com.meldetra.huinongbao.im.kit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which messages leave their conversation out of the session list.
 */
public interface SessionFilter {

    boolean shouldIgnore(IMMessage message);
}
