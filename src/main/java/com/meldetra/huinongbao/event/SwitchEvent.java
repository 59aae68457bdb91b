/*
 * Carries a boolean flag that the setter can change after construction.
 */
package com.meldetra.huinongbao.event;

public class SwitchEvent {

    private boolean flag;

    public SwitchEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
