/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): what enterChatRoomEx needs: the room id.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {

    private final String roomId;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
