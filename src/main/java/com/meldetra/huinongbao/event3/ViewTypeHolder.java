package com.meldetra.huinongbao.event3;

/**
 * type is meant to hold TYPE_SINGLE or TYPE_GROUP. The constructor does not check the value.
 */
public class ViewTypeHolder {
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;

    public int type;

    public ViewTypeHolder(int type) {
        this.type = type;
    }
}
