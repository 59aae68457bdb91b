package com.meldetra.huinongbao.event3;

/**
 * Live countdown step (type) with the live's arguments.
 */
public class CountdownEvent {

    public final int type;
    public final android.os.Bundle bundle;

    public CountdownEvent(int type, android.os.Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
