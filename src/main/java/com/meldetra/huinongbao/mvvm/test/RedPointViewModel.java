package com.meldetra.huinongbao.mvvm.test;

import android.app.Application;

import androidx.annotation.h0;
import androidx.lifecycle.o;

import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.model.bean.HomeBuyerRedPointBean;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.mvvm.base.BaseViewModel;
import com.dalvetro.common.http.RequestManager;

import java.util.List;

public class RedPointViewModel extends BaseViewModel {
    public o<HomeBuyerRedPointBean> redPoint =new o<>();
    public RedPointViewModel(@h0 Application application) {
        super(application);
        // Loading starts in the constructor, so the request is sent as soon as the view model is
        // created.
        loadRedPoint();
    }


     public void loadRedPoint(){
          HomeNewApiService homeNewApiService=getRequestManager().createRequestService(HomeNewApiService.class);
          homeNewApiService.getHomeBuyerPoint()
                  .subscribeOn(e.a.e1.b_2.a(RequestManager.getInstance().getRequestThreadPool()))
                  .observeOn(e.a.s0.d.a_2.a())
                  .subscribe(new LoadingObserver<List<HomeBuyerRedPointBean>>(this, 102, 333) {
                     @Override
                     public void handleData(List<HomeBuyerRedPointBean> msgList) {
                         HomeBuyerRedPointBean homeBuyerRedPointBean=new HomeBuyerRedPointBean();
                         homeBuyerRedPointBean.setMenuDesc("dataBinding");
                         // Uses the first item of the response. On a null or empty list it falls
                         // back to a placeholder bean whose menu description is "dataBinding".
                         redPoint.a(msgList!=null&&msgList.size()>=1?msgList.get(0):homeBuyerRedPointBean);
                     }
                     @Override
                     public void handleError(ApiException e) {
                     }
                 });
     }
}
