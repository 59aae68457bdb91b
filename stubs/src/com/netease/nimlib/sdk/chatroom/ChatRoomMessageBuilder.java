/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): makes chat-room messages from this account.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return (ChatRoomMessage) MessageBuilder.createCustomMessage(roomId, SessionTypeEnum.ChatRoom, attachment);
    }
}
