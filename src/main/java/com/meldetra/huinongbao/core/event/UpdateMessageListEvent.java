package com.meldetra.huinongbao.core.event;

/**
 * The chat message list must reload.
 */
public class UpdateMessageListEvent {
}
