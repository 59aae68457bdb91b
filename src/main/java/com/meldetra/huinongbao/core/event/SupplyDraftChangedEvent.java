package com.meldetra.huinongbao.core.event;

/**
 * The local supply draft changed.
 */
public class SupplyDraftChangedEvent {
}
