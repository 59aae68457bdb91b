/*
 * Fetches the base identity list for the logged-in user and stores it as the single page of the
 * inherited list. The user is first published to userBean, so the identity screen can compare
 * entries against the user's current identity. loadPage ignores its arguments, and hasMoreData is
 * false.
 */
package com.meldetra.huinongbao.user.mvvm_user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mvvm.base.PageListViewModel;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean;
import com.dalvetro.common.http.RequestManager;

import java.util.List;

public class IdentityListViewModel extends PageListViewModel {
    /**
     * Set before the request starts, so it is populated whenever the identity list has been
     * requested.
     */
    public MutableLiveData<HnUserBean> userBean = new MutableLiveData<>();

    public IdentityListViewModel(@NonNull Application application) {
        super(application);
    }


    @Override
    public void loadPage(int page, int size, int flag) {
        loadIdentityList();
    }

    public void loadIdentityList() {
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        // With no logged-in user, no request is made and both userBean and the list stay unset.
        if (bean == null) {
            return;
        }
        userBean.setValue(bean);
        getRequestManager().createRequestService(UserBasicApiService.class)
                .getBaseIdentityList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<UserIdentityListBean>>(this, 104, Integer.MAX_VALUE) {
                    @Override
                    public void handleError(ApiException exception) {
                    }

                    @Override
                    public void handleData(List<UserIdentityListBean> result) {
                        // The result goes only into the inherited dataList; no LiveData here
                        // carries the list.
                        dataList = result;
                        loadThreshold = 1;
                    }
                });
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }
}
