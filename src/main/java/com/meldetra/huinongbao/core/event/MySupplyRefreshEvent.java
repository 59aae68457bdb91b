package com.meldetra.huinongbao.core.event;

/**
 * The user's supply list must reload.
 */
public class MySupplyRefreshEvent {
}
