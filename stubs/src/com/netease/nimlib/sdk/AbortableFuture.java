/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): pending result of a service call that can be abandoned.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
