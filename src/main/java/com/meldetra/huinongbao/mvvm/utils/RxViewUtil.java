package com.meldetra.huinongbao.mvvm.utils;

import android.view.View;

import io.reactivex.Observable;

/**
 * View 点击事件转成 Observable（取消订阅时移除监听）
 */
public class RxViewUtil {

    public static Observable<Object> clicks(final View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(v));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
