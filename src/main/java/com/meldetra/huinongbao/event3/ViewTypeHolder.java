package com.meldetra.huinongbao.event3;

/**
 * type is meant to hold TYPE_AGREEMENT_ACCEPTED or TYPE_KICKED_OUT. The constructor does not check the value.
 */
public class ViewTypeHolder {
    public static final int TYPE_AGREEMENT_ACCEPTED = 1;
    public static final int TYPE_KICKED_OUT = 2;

    public int type;

    public ViewTypeHolder(int type) {
        this.type = type;
    }
}
