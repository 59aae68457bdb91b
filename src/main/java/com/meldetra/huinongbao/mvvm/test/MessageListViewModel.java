/*
 * Serves a paged list from messages built in memory instead of the network. Every loadPage call
 * ignores page, pageSize and status and rebuilds the same thirteen entries. It wraps them in a
 * MessageListResult with error code 0 and pushes that through a LoadingObserver. The observer's
 * handleData stores the list in the inherited dataList and sets loadThreshold to 1.
 */
package com.meldetra.huinongbao.mvvm.test;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.LoadingObserver;
import com.meldetra.huinongbao.mvvm.base.PageListViewModel;
import com.meldetra.huinongbao.mvvm.bean.MessageBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessageListViewModel extends PageListViewModel {

    public MessageListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void loadPage(int page, int pageSize, int status) {
        // All three arguments are ignored, so page 1 and page 5 produce the same thirteen
        // messages.
        loadMessages();
    }

    public void loadMessages() {
        // Holds four distinct entries followed by nine identical ones, thirteen in all, each with
        // 0 as its first constructor argument.
        List<MessageBean> msgList = new ArrayList<MessageBean>();
        msgList.add(new MessageBean(0, "djsflkajflsd"));

        msgList.add(new MessageBean(0, "段是否合适"));
        msgList.add(new MessageBean(0, "段是否合适的看法和"));

        msgList.add(new MessageBean(0, "VB就佛骨热"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));
        msgList.add(new MessageBean(0, "法规不过看电视"));

        // The error code is set explicitly before the result is emitted to the observer.
        BaseHttpResult<List<MessageBean>> results= new MessageListResult();
        results.setErrorCode(0);
        results.setData(msgList);
        // No scheduler is applied, so the single item is emitted and completed on the calling
        // thread before loadMessages returns.
        Observable.just(results)
                .subscribe(new LoadingObserver<List<MessageBean>>(this,
                        10, Integer.MAX_VALUE) {

                    @Override
                    public void handleData(List<MessageBean> data) {
                        // The list is replaced, not appended, so repeated loads never grow it
                        // beyond thirteen entries.
                        dataList = data;
                        loadThreshold=1;
                    }

                    @Override
                    public void handleError(ApiException e) {
                    }
                });
    }
}
