package com.meldetra.huinongbao.core.event;

/**
 * A supply was published or edited.
 */
public class SupplyUpdateEvent {
}
