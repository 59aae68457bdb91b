/*
 * Loads one page of nearby videos and publishes the result in the areaVideoList LiveData.
 * postValue lets the response arrive on any thread, and observers get the latest value on the main
 * thread. A failure posts null after the base observer's handling, so observers must tell null
 * (failed) from an empty list.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaVideoViewModel {
    
    public MutableLiveData<List<AreaVideoBean>> areaVideoList = new MutableLiveData<>();
    
    private ShortVideoApi repository;
    private BaseActivity activity;
    
    public AreaVideoViewModel(BaseActivity activity) {
        this.repository = new ShortVideoApi();
        this.activity = activity;
    }
    
    public void loadAreaVideos(int pageNum, int pageSize, double longitude, double latitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("lng", longitude);
        params.put("lat", latitude);

        //是否有真实经纬度
        if (longitude <=0||latitude<=0){
            // Reached when either coordinate is zero or negative; for example, lng 0.0 with lat
            // 30.5 gives isLocation false, yet both values are still sent.
            params.put("isLocation",false);
        }else {
            params.put("isLocation",true);
        }

        repository.getNearbyVideos(params, new BaseHttpObserver<List<AreaVideoBean>>(activity) {
            @Override
            public void onSuccess(List<AreaVideoBean> result) {
                areaVideoList.postValue(result);
            }
            
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // null marks failure; the cast picks the postValue type for the null argument.
                areaVideoList.postValue((List<AreaVideoBean>) null);
            }
        });
    }
}
