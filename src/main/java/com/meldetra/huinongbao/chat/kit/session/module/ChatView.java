package com.meldetra.huinongbao.chat.kit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The chat screen as its input panel, actions and message list see it.
 */
public interface ChatView {

    /**
     * Returns true when the message was taken for sending.
     */
    boolean sendMessage(IMMessage message);

    void shouldCollapseInputPanel();

    default void onInputPanelExpand() {
    }

    default boolean isLongClickEnabled() {
        return true;
    }

    default void onMessageResult(IMMessage message) {
    }
}
