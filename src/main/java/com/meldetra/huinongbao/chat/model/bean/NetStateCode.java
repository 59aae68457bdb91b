package com.meldetra.huinongbao.chat.model.bean;

/**
 * The network a peer is on, as carried in its state event.
 */
public enum NetStateCode {
    Unknown(0),
    Wifi(1),
    Mobile(2);

    private final int value;

    NetStateCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown code reads as Unknown.
     */
    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Unknown;
    }
}
