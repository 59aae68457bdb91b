package com.meldetra.huinongbao.event;

/**
 * Description : 滚动事件
 */
public class ScrollEvent {
}
