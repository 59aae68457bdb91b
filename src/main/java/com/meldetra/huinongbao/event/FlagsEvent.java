/*
 * Holds public checked, visible and type fields, set after default construction.
 */
package com.meldetra.huinongbao.event;

/**
 * Description : 标识的事件
 */
public class FlagsEvent {

    public boolean checked;
    public boolean visible;

    public int type;
}
