/*
 * Contract for tying RxJava Disposables to a host's stop or destroy, and for dropping one.
 */
package com.dalvetro.common.http;

import io.reactivex.disposables.Disposable;

public interface BaseHttpInterface {

    /**
     * 在activity或fragment的onDestroy中执行操作会调用
     */
    boolean addRxDestroy(Disposable disposable);

    boolean addRxStop(Disposable disposable);

    void remove(Disposable disposable);
}
