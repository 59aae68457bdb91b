/*
 * Reusable ObservableTransformers, applied with compose(), that set which threads a chain
 * subscribes on and delivers results on. requestTransformer subscribes on RequestManager's request
 * thread pool and delivers on the main thread; applySchedulers returns it unchanged. ioTransformer
 * keeps both sides on io, and ioToMain subscribes on io and delivers on main.
 */
package com.meldetra.huinongbao.utils;

import com.dalvetro.common.http.RequestManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

	/**
	 * 异步转换
	 */
	public static <T> ObservableTransformer<T, T> ioTransformer() {
		// Results stay on io, so subscribers must not touch views.
		return upstream -> upstream
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io());
	}

	/***
	 * 请求异步转换
	 */
	public static <T> ObservableTransformer<T, T> requestTransformer() {
		// Running requests on RequestManager's own pool keeps them off the shared io scheduler.
		return upstream -> upstream
				.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
				.observeOn(AndroidSchedulers.mainThread());
	}


	public static <T> ObservableTransformer<T, T> applySchedulers() {
		return requestTransformer();
	}

	/** Work on io, results on the main thread. */
	public static <T> ObservableTransformer<T, T> ioToMain() {
		return upstream -> upstream
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
