package com.meldetra.huinongbao.event;

/**
 * A freight template was saved.
 */
public class FreightUpdateEvent {
}
