package com.meldetra.huinongbao.core.event;

/**
 * The customer-management tabs recount their red points.
 */
public class RefreshTabRedPointEvent {
}
