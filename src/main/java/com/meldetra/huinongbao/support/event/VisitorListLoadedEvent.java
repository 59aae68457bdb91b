package com.meldetra.huinongbao.support.event;

/**
 * Posted when the first page of the old-customer visitor list has loaded.
 */
public class VisitorListLoadedEvent {
}
