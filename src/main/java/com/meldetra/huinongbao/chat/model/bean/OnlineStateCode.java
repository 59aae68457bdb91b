package com.meldetra.huinongbao.chat.model.bean;

/**
 * A peer's online state as carried in its state event.
 */
public enum OnlineStateCode {
    Online(0),
    Busy(1),
    Offline(2);

    private final int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown code reads as Offline.
     */
    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Offline;
    }
}
