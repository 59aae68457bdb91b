/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): listener that the observeXxx(observer, register) methods call with each change.
 */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
