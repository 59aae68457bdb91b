package com.meldetra.huinongbao.event;

/**
 * Description : 点击事件
 */
public class TapEvent {
}
