/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): answer of enterChatRoomEx: the room and this account's membership in it.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {

    private final String roomId;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(String roomId, ChatRoomMember member) {
        this.roomId = roomId;
        this.member = member;
    }

    public ChatRoomMember getMember() {
        return member;
    }
}
