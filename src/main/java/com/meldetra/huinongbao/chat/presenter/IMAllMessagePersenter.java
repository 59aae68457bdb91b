/*
 * Loads a page of the current user's chat dialogs and deletes single dialogs, reporting each
 * result to a MessageView. Because the class is a lifecycle observer, ON_DESTROY cancels pending
 * requests of both kinds by their fixed tags. The list request parses each dialog's lastMsg JSON
 * string into a LastMsgBean on the request thread pool, then switches to the main thread, so the
 * view receives objects that are already parsed.
 */
package com.meldetra.huinongbao.chat.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.callback.MessageCallbacks;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMAllMessagePersenter implements LifecycleObserver, MessageCallbacks.MessageListener {
    private MessageCallbacks.MessageView view;
    /**
     * Each tag is shared by every request of its kind, so one cancelRequest call covers all
     * pending queries, or all pending deletes.
     */
    private static final String QUERY_TAG = "IMAllMessagePersenter_" + "Query";
    private static final String DELETE_TAG = "IMAllMessagePersenter_" + "Delete";

    private int pageNo = 1;
    private int pageSize = 50;
    /**
     * Gson instance used inside map on the request pool to parse each lastMsg string.
     */
    private Gson gson = new Gson();


    public IMAllMessagePersenter(MessageCallbacks.MessageView view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityOnCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityOnDestory() {
        RequestManager.getInstance().cancelRequest(QUERY_TAG);
        RequestManager.getInstance().cancelRequest(DELETE_TAG);
    }

    /**
     * 全部消息
     */
    @Override
    public void onMessageReceived(String keyword, int pageNo, int pageSize) {

        Map<String, Object> params = new HashMap<>();
        // hnUserId comes from RequestManager's request implementation. pageNo and pageSize are the
        // method's arguments, which hide the fields of the same names.
        params.put("hnUserId", RequestManager.getInstance().getRequestImpl().getHnUserId());
        params.put("keyword", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RequestManager.getInstance().createRequestService(IMNewApiService.class).listUserDialogs(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .map(baseHttpResult -> {
                    // A null result or null data is passed on unchanged, with no parsing.
                    if (baseHttpResult == null || baseHttpResult.getData() == null) {
                        return baseHttpResult;
                    }
                    AllMessageBean allMessageBean = baseHttpResult.getData();
                    List<AllMessageBean.DatasBean> datasBeanList = allMessageBean.getDatas();
                    if (datasBeanList != null) {
                        for (AllMessageBean.DatasBean datasBean : datasBeanList) {
                            // Gson parses each lastMsg string. Invalid JSON throws inside map,
                            // which turns it into an error in the stream instead of a success.
                            datasBean.setLastMsgBean(gson.fromJson(datasBean.getLastMsg(), AllMessageBean.LastMsgBean.class));
                        }
                        allMessageBean.setDatas(datasBeanList);
                    }
                    // Only the data is set on the new BaseHttpResult that is passed downstream.
                    BaseHttpResult<AllMessageBean> result = new BaseHttpResult<>();
                    result.setData(allMessageBean);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AllMessageBean>(QUERY_TAG) {

                    @Override
                    public void onSuccess(AllMessageBean data) {
                        // A null data skips the view, so nothing is shown for it.
                        if (view != null && data != null) {
                            view.showAllMessages(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        if (view != null) {
                            // A failed list load ends in showLoading, not in an empty list.
                            view.showLoading();
                        }
                    }
                });

    }

    @Override
    public void onDatasReceived(final AllMessageBean.DatasBean datasBean) {

        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", RequestManager.getInstance().getRequestImpl().getHnUserId());
        // The dialog is identified by the current user id and the dialog's toUserId.
        params.put("toUserId", datasBean.getToUserId());

        RequestManager.getInstance().createRequestService(IMNewApiService.class).deleteDialog(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(DELETE_TAG) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Failure calls onComplete. Success calls showDatas with the same
                        // datasBean that was passed in, which the final parameter keeps in reach
                        // of the callback.
                        if (view != null) {
                            view.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.showDatas(datasBean);
                        }
                    }
                });

    }

}
