package com.meldetra.huinongbao.event;

/**
 * Description : 结束事件
 */
public class FinishEvent {
}
