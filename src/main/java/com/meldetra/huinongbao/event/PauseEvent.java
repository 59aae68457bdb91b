package com.meldetra.huinongbao.event;

/**
 * Description : 暂停事件
 */

public class PauseEvent {
}
