package com.meldetra.huinongbao.base.event;

/**
 * Sending a chat message failed.
 */
public class MessageSendFailedEvent {
}
