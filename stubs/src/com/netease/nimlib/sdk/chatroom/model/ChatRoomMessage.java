/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a chat-room message (MessageBuilder's message class serves for both).
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    ChatRoomMessageExtension getChatRoomMessageExtension();

    /** Set by the chat-room service on sending: the sender's room nick and avatar. */
    void setChatRoomMessageExtension(ChatRoomMessageExtension extension);
}
