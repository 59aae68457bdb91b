package com.meldetra.huinongbao.app.event;

/**
 * The supply list must reload.
 */
public class SupplyListRefreshEvent {
}
