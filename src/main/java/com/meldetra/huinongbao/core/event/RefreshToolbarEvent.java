package com.meldetra.huinongbao.core.event;

/**
 * Asks toolbars to redraw the unread-message dot.
 */
public class RefreshToolbarEvent {
}
