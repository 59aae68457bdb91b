/*
 * Holds a NIM SDK message in a public field set after construction.
 */
package com.meldetra.huinongbao.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Description : IM中的消息事件
 */
public class ImMessageEvent {

    public IMMessage message;
}
