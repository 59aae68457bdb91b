package com.meldetra.huinongbao.core.event;

/**
 * The moment drafts changed; the draft list reloads.
 */
public class DraftRefreshEvent {
}
