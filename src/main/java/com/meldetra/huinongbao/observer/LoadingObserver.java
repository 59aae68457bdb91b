/*
 * Connects an HTTP observer to a view model by posting StateMessage states to its loadingLiveData.
 * Each state is tagged with arg and extra so the view can tell requests apart. Subscribing
 * registers the disposable and posts loading. Success calls handleData, then posts dataLoaded,
 * then content or empty. Failure builds an ApiException, passes it to handleError and
 * errorLiveData, and posts error. Both success and failure then call onComplete, which posts
 * complete.
 */
package com.meldetra.huinongbao.observer;

import com.meldetra.huinongbao.mvvm.base.BaseViewModel;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;

import java.util.List;

public abstract class LoadingObserver<T> extends BaseHttpObserver<T> {
    protected final String TAG = LoadingObserver.class.getSimpleName();

    protected final BaseViewModel view;
    protected final int extra, arg;


    public LoadingObserver(BaseViewModel view) {
        this(view, 0, 0);
    }

    public boolean hasData(T value) {
        // A List counts as data only when it is non-empty; any other non-null value counts. A null
        // value fails instanceof and reaches the else branch, which returns false.
        if (value instanceof List)//列表情况下去除null和空列表
            return value != null && !((List) value).isEmpty();
        else
            return value != null;
    }

    public LoadingObserver(BaseViewModel view, int arg, int extra) {
        this.view = view;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * 返回数据的回调结合处理方式，处理不同数据操作
     *
     * @param t 数据
     */
    public abstract void handleData(T t);

    /**
     * 请求失败的回调
     *
     * @param apiException 异常类
     */
    public abstract void handleError(ApiException apiException);

    @Override
    public void onComplete() {
        super.onComplete();
        view.loadingLiveData.setValue(new StateMessage(StateMessage.complete, arg, extra));
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        super.onFail(errorCode, errorMsg);
        // The exception's code is extra, not the HTTP error code, which is kept as the title
        // string; for example, a failure with errorCode 404 and extra 7 gives code 7 and title
        // "404".
        ApiException e = new ApiException(extra, String.valueOf(errorCode), errorMsg);
        handleError(e);
        view.errorLiveData.setValue(e);
        view.loadingLiveData.setValue(new StateMessage(StateMessage.error, arg, extra));
        // Called here so that the error state is always followed by complete, the same way the
        // success path ends.
        onComplete();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        super.onSubscribe(d);
        view.addSubscription(d);
        LogUtil.debug("onStart");
        view.loadingLiveData.setValue(new StateMessage(StateMessage.loading, arg, extra));
    }

    @Override
    public void onSuccess(T t) {
        LogUtil.debug("onSuccess");
        handleData(t);

        view.loadingLiveData.setValue(new StateMessage(StateMessage.dataLoaded, arg, extra));

        // For example, an empty list posts dataLoaded and then empty, while a non-empty list posts
        // dataLoaded and then content.
        int what = hasData(t) ? StateMessage.content : StateMessage.empty;
        view.loadingLiveData.setValue(new StateMessage(what, arg, extra));

        onComplete();
    }
}
