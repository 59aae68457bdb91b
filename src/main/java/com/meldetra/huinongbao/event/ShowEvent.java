/*
 * Carries a single show flag in a public field.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 显示事件
 */
public class ShowEvent {

    public boolean show;

    public ShowEvent(boolean show) {
        this.show = show;
    }
}
