package com.meldetra.huinongbao.event;

/**
 * Description :回退事件
 */
public class BackEvent {
}
