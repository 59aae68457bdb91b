/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): kind of conversation a message belongs to.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P(0),
    Team(1),
    System(2),
    ChatRoom(3);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
