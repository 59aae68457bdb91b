package com.meldetra.huinongbao.core.event;

/**
 * The user's shop status changed.
 */
public class ShopStatusEvent {
}
