/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a member of a chat room: account, nick, avatar.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {

    private final String account;
    private final String nick;
    private final String avatar;

    public ChatRoomMember(String account, String nick, String avatar) {
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
