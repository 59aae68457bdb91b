/*
 * Observer base for gallery results. onNext runs onEvent and routes any exception it throws to
 * onError, which prints the stack trace. Completion does nothing.
 */
package com.dalvetro.widget.rxgalleryfinal.rxbus;

import io.reactivex.observers.DisposableObserver;

/** Receives one gallery result; onEvent runs on the main thread. */
public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
