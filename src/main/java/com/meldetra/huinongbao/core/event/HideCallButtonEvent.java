package com.meldetra.huinongbao.core.event;

/**
 * The chat screen hides its call button.
 */
public class HideCallButtonEvent {
}
