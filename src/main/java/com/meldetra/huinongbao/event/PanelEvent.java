package com.meldetra.huinongbao.event;

/**
 * Has no fields, so receivers react to its type alone as a signal.
 */
public class PanelEvent {
}
