package com.meldetra.huinongbao.app.event;

/**
 * A supply was released.
 */
public class SupplyReleasedEvent {
}
