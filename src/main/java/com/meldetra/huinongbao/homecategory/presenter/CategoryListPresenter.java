/*
 * Loads the first-level category list for CategoryListContract views from two sources that share
 * one cache key. loadLocalCategories reads the cached list on the request thread pool and hands it
 * to the view on the main thread. loadRemoteCategories fetches from the server, writes each
 * successful result back to that cache, and falls back to the cache when the request fails.
 * onDetach ends both kinds of work, cancelling the network call by its request tag and disposing
 * the cache read.
 */
package com.meldetra.huinongbao.homecategory.presenter;

import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.category.model.HomeCategoryBean;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.homecategory.contract.CategoryListContract;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CategoryListPresenter extends CategoryListContract.Presenter {

    /**
     * Handle of the latest cache read only; each loadLocalCategories call overwrites it, so
     * onDetach can dispose at most the most recent one.
     */
    Disposable disposable;
    @Override
    public void onDetach() {
        super.onDetach();

        LogUtil.debug("pnn-log", "CategoryListPresenter onDetach");

        // The same tag is passed to the BaseHttpObserver in loadRemoteCategories, which links this
        // cancel to that request.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_CATEGORY_LIST.tagName);

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onAttach(CategoryListContract.View2 view) {
        super.onAttach(view);
    }

    @Override
    public void loadLocalCategories() {
        Observable.create(new ObservableOnSubscribe<List<HomeCategoryBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<HomeCategoryBean>> emitter) throws Exception {
                        // Reads under the same key that loadRemoteCategories writes to, so this
                        // shows the last list the server returned successfully.
                        List<HomeCategoryBean> cacheFamilies = HomeCacheUtil.readObject(HomeCacheUtil.KEY_CATEGORY_CLASSI_INFO,
                                new TypeReference<List<HomeCategoryBean>>() {
                                });
                        emitter.onNext(cacheFamilies);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomeCategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<HomeCategoryBean> dataList) {
                        if (dataList != null) {
                            mView.showContent();
                            mView.getDataList(dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * 加载远程数据
     */
    @Override
    public void loadRemoteCategories() {

        RequestManager.getInstance().createRequestService(CommonNewApiService.class).categoryListData()
                .doAfterNext(new Consumer<BaseHttpResult<List<HomeCategoryBean>>>() {
                    @Override
                    public void accept(BaseHttpResult<List<HomeCategoryBean>> baseHttpResult) throws Exception {
                        // Only a successful response with data is cached, so a failed or empty
                        // reply never overwrites the last good list; doAfterNext runs this after
                        // the response has been passed downstream.
                        if (baseHttpResult != null && baseHttpResult.isSuccess() && baseHttpResult.getData() != null) {
                            HomeCacheUtil.cacheObject(HomeCacheUtil.KEY_CATEGORY_CLASSI_INFO, baseHttpResult.getData());
                        }

                    }
                })
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HomeCategoryBean>>(AppConstants.RequestTag.GET_CATEGORY_LIST.tagName) {
                    @Override
                    public void onSuccess(List<HomeCategoryBean> dataList) {
                        // A null list counts as an error, and mView is checked before any use
                        // because it can be null here.
                        if (dataList != null && mView != null) {
                            mView.showContent();
                            mView.getDataList(dataList);
                        } else {
                            if (mView != null) {
                                mView.showError();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if (mView == null) {
                            return;
                        }
                        // On failure the cached list, if any, is read directly in this callback
                        // and shown in place of the error state; the view gets showError only when
                        // there is no cache.
                        List<HomeCategoryBean> cacheFamilies = HomeCacheUtil.readObject(HomeCacheUtil.KEY_CATEGORY_CLASSI_INFO,
                                new TypeReference<List<HomeCategoryBean>>() {
                                });
                        if (cacheFamilies != null) {
                            mView.showContent();
                            mView.getDataList(cacheFamilies);
                        } else {
                            mView.showError();
                        }
                    }
                });
    }
}
