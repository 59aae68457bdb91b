/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the futures the in-process services return: the outcome is set once, and the callback is posted to the main thread.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class LocalFuture<T> implements AbortableFuture<T> {

    private static Handler mainHandler;

    private boolean done;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;
    private RequestCallback<T> callback;

    public static <T> LocalFuture<T> success(T result) {
        LocalFuture<T> future = new LocalFuture<>();
        future.finish(ResponseCode.RES_SUCCESS, result, null);
        return future;
    }

    public static <T> LocalFuture<T> failed(int code) {
        LocalFuture<T> future = new LocalFuture<>();
        future.finish(code, null, null);
        return future;
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    @Override
    public synchronized boolean abort() {
        boolean pending = !done && !aborted;
        aborted = true;
        callback = null;
        return pending;
    }

    public synchronized void finish(int code, T result, Throwable exception) {
        if (done) {
            return;
        }
        this.done = true;
        this.code = code;
        this.result = result;
        this.exception = exception;
        deliver();
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        if (cb == null || aborted) {
            return;
        }
        callback = null;
        final int c = code;
        final T r = result;
        final Throwable e = exception;
        postToMain(() -> {
            if (e != null) {
                cb.onException(e);
            } else if (c == ResponseCode.RES_SUCCESS) {
                cb.onSuccess(r);
            } else {
                cb.onFailed(c);
            }
        });
    }

    /** Runs the task on the main thread, after the current one. */
    public static synchronized void postToMain(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
