/*
 * Carries a boolean flag fixed at construction.
 */
package com.meldetra.huinongbao.event;

public class ReadyEvent {

    private boolean flag;

    public ReadyEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
