/*
 * Carries a single int index in a public field.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 索引位置事件
 */
public class IndexEvent {

    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
