/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a chat room as fetchRoomInfo reports it.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomInfo {

    private final String roomId;

    public ChatRoomInfo(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
