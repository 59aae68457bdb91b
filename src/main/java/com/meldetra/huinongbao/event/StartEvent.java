package com.meldetra.huinongbao.event;

/**
 * Description : 开始事件
 */
public class StartEvent {
}
