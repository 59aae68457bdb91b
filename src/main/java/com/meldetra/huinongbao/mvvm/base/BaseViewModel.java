/*
 * Base view model carrying the three LiveData channels BaseMvvmFragment observes (loading states,
 * API errors, messages) and the loaded flag the fragment uses to run onRefresh once. RxJava
 * subscriptions added through addSubscription are disposed together when the model is cleared.
 * postMessage and validateNotEmpty push messages tagged with messageId, which the fragment shows
 * as toasts.
 */
package com.meldetra.huinongbao.mvvm.base;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.mvvm.bean.MessageBean;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.StateMessage;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class BaseViewModel extends AndroidViewModel {
    /**
     * Tag for toast messages; the fragment's handleMessage compares incoming ids against it.
     */
    protected final int messageId = 20210409;
    /**
     * Set by the fragment's loadDataIfNeeded before onRefresh; nothing here resets it.
     */
    public boolean loaded;
    public MutableLiveData<StateMessage> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiException> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<MessageBean> messageLiveData = new MutableLiveData<>();
    /**
     * Created on the first addSubscription; stays null if nothing subscribes, which disposeAll
     * allows for.
     */
    private ArrayList<Disposable> disposables;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void addSubscription(Disposable disposable) {
        if (disposables == null) {
            disposables = new ArrayList<>(10);
        }
        disposables.add(disposable);
    }

    public void disposeAll() {
        if (disposables != null) {
            // Already disposed entries are skipped; the list is not cleared, so entries stay
            // referenced.
            for (Disposable disposable :
                    disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public RequestManager getRequestManager() {
        LogUtil.debug("getNetManager----查看请求个数--");
        return RequestManager.getInstance();
    }

    public String getDebugTag() {
        return getClass().getSimpleName() + ":" + System.identityHashCode(this);
    }

    @Override
    public HnApplicationLike getApplication() {
        // The cast throws ClassCastException unless the application given to the constructor is an
        // HnApplicationLike.
        return (HnApplicationLike) super.getApplication();
    }

    public void onDataLoaded() {
        // do nothing...
    }

    public void onRefresh() {
        // do nothing...
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        LogUtil.debug("onCleared()----");
        disposeAll();
    }

    public void postMessage(String message) {
        // setValue must be called on the main thread; the same text posted twice arrives as two
        // separate beans.
        messageLiveData.setValue(new MessageBean(messageId, message));
    }

    public boolean validateNotEmpty(String checkData, String msg) {
        // Returns true after posting msg when the value is null or empty.
        if (TextUtils.isEmpty(checkData)) {
            postMessage(msg);
            return true;
        }
        return false;
    }

}
