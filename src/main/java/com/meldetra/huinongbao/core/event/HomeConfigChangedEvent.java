package com.meldetra.huinongbao.core.event;

/**
 * The home page configuration changed.
 */
public class HomeConfigChangedEvent {
}
