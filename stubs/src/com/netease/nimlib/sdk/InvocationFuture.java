/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): pending result of a service call.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
