/*
 * Exposes a single red-point bean through LiveData and starts loading it as soon as the view model
 * is constructed. The request runs on the shared request thread pool and delivers on the Android
 * main thread, where setValue may be called. handleData publishes the first bean of the response.
 * A null or empty response publishes a placeholder bean whose menu description is "dataBinding".
 * handleError leaves redPoint unchanged.
 */
package com.meldetra.huinongbao.mvvm.test;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.mvvm.base.BaseViewModel;
import com.dalvetro.common.http.RequestManager;

import java.util.List;

public class RedPointViewModel extends BaseViewModel {
    /**
     * Observed by the screen; stays empty until the first successful response arrives.
     */
    public MutableLiveData<HomeBuyerRedPointBean> redPoint =new MutableLiveData<>();
    public RedPointViewModel(@NonNull Application application) {
        super(application);
        // Loading starts at construction, so each view model instance fires the request once
        // without any call from the screen.
        loadRedPoint();
    }


     public void loadRedPoint(){
          HomeNewApiService homeNewApiService=getRequestManager().createRequestService(HomeNewApiService.class);
          // Work is subscribed on the request thread pool but observed on the main thread, which
          // setValue below requires.
          homeNewApiService.getHomeBuyerPoint()
                  .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                  .subscribe(new LoadingObserver<List<HomeBuyerRedPointBean>>(this, 102, 333) {
                     @Override
                     public void handleData(List<HomeBuyerRedPointBean> msgList) {
                         // The placeholder is built on every response, even when it ends up
                         // unused.
                         HomeBuyerRedPointBean homeBuyerRedPointBean=new HomeBuyerRedPointBean();
                         homeBuyerRedPointBean.setMenuDesc("dataBinding");
                         // For a list of three beans the first one is published. For null or an
                         // empty list the placeholder is published instead.
                         redPoint.setValue(msgList!=null&&msgList.size()>=1?msgList.get(0):homeBuyerRedPointBean);
                     }
                     @Override
                     public void handleError(ApiException e) {
                     }
                 });
     }
}
