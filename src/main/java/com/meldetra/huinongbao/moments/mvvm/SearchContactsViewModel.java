/*
 * Backs SearchContactsListAct with three requests that run on the request thread pool and deliver
 * on the main thread: the recent-contacts list, a keyword-filtered contacts page and a follow
 * action. Each request's LoadingObserver carries a code (REQUEST_CODE_CONTACTS, Integer.MAX_VALUE
 * or REQUEST_CODE_FOLLOW), and the activity matches that code to decide what to redraw. Results
 * land in fields the activity reads directly: contacts for the recent rows, and the inherited
 * dataList and loadThreshold for the page.
 */
package com.meldetra.huinongbao.moments.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.mvvm.base.PageListViewModel;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.http.RequestManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchContactsViewModel extends PageListViewModel {

    /**
     * These are instance constants, read through the view model reference, and both differ from
     * Integer.MAX_VALUE, the code used for page results.
     */
    public final int REQUEST_CODE_CONTACTS = 1111;
    public final int REQUEST_CODE_FOLLOW = 1112;

    public MutableLiveData<HnUserBean> userLiveData = new MutableLiveData<>();
    /**
     * Read each time a page is requested, so a keyword change takes effect on the next load.
     */
    public MutableLiveData<String> keywordLiveData = new MutableLiveData<>();

    /**
     * Package-private so SearchContactsListAct can read the recent contacts; it stays null until
     * loadContacts succeeds.
     */
    List<MomentsContactsListBean> contacts;

    public SearchContactsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends state 0 with the target user's id. On success a message is posted, and the observer
     * carries REQUEST_CODE_FOLLOW for the activity's row update; handleError does nothing further.
     */
    public void followUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", userId);
        params.put("state", 0);
        getRequestManager().createRequestService(MomentNewApiService.class)
                .operateShakeFollow(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new LoadingObserver<String>(this,
                                104,
                                REQUEST_CODE_FOLLOW) {

                            @Override
                            public void handleData(String data) {

                                postMessage("关注成功");
                            }

                            @Override
                            public void handleError(ApiException e) {

                            }
                        });
    }

    /**
     * Only pageNo is used; loadContactsPage takes the page size from getPageSize() itself.
     */
    @Override
    public void loadPage(int page, int pageNo, int pageSize) {

        loadContactsPage(pageNo);
    }

    public void loadContacts() {
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        getRequestManager().createRequestService(MomentNewApiService.class)
                .getRecentRemindContacts(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new LoadingObserver<List<MomentsContactsListBean>>(this, 104, REQUEST_CODE_CONTACTS) {

                            @Override
                            public void handleData(List<MomentsContactsListBean> list) {
                                contacts = list;
                            }

                            @Override
                            public void handleError(ApiException e) {
                            }
                        });
    }

    /**
     * Builds the paged query from the current user id, page number, page size and keyword.
     */
    public void loadContactsPage(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("pageNum", pageNum);
        params.put("pageSize", getPageSize());
        params.put("keyword", keywordLiveData.getValue());
        getRequestManager().createRequestService(MomentNewApiService.class)
                .getRemindContacts(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new LoadingObserver<BasePageBean<MomentsContactsListBean>>(this, 10, Integer.MAX_VALUE) {

                            @Override
                            public void handleData(BasePageBean<MomentsContactsListBean> response) {
                                // dataList receives this page's rows and loadThreshold the
                                // server's total page count; both are inherited fields.
                                dataList = response.datas;
                                loadThreshold = response.totalPage;
                            }

                            @Override
                            public void handleError(ApiException e) {

                            }
                        });
    }
}
