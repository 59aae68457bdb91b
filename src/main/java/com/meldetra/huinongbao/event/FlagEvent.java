/*
 * Carries a single boolean flag in a public field.
 */
package com.meldetra.huinongbao.event;

/**
 * Description :标识的事件
 */
public class FlagEvent {

    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
