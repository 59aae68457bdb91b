/*
 * Sends goods-search and spec-name requests through LiveBroadcastApi and publishes each response
 * into a public MutableLiveData for the owning activity to observe. The two requests are
 * independent of each other. On failure, the base observer handles the error first and then null
 * is posted, so observers must treat null as "no result".
 */
package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.GoodsBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.Map;

public class GoodsSearchViewModel {

    private BaseActivity activity;
    private LiveBroadcastApi liveApi = new LiveBroadcastApi();
    /**
     * Holds the latest page of search results, or null after a failed search.
     */
    public MutableLiveData<GoodsBean> goodsResult = new MutableLiveData<>();
    public MutableLiveData<Map<Integer,String>> nameMap = new MutableLiveData<>();

    public GoodsSearchViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the query map from the current user's id, the keyword and the paging values; pageNum
     * and pageSize are passed to the server unchanged.
     */
    public void searchGoods(String keyword, int pageNum, int pageSize) {
        Map<Object, Object> map = new HashMap<>();
        map.put("hnUserId", HnUserInfoManager.getUserId());
        map.put("keyword", keyword);
        map.put("pageNumber", pageNum);
        map.put("pageSize", pageSize);
        liveApi.searchGoods(map, new BaseHttpObserver<GoodsBean>(activity) {
            @Override
            public void onSuccess(GoodsBean param) {
                goodsResult.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                goodsResult.setValue(null);
            }
        });
    }

    /**
     * ids is passed straight through to the spec-name lookup, and on success the returned
     * integer-keyed map replaces nameMap's value.
     */
    public void loadNameMap(String ids) {
        liveApi.getSupplySpecNames(ids, new BaseHttpObserver<Map<Integer,String>>(activity) {
            @Override
            public void onSuccess(Map<Integer, String> param) {
                nameMap.setValue(param);
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
                nameMap.setValue(null);
            }
        });
    }
}
