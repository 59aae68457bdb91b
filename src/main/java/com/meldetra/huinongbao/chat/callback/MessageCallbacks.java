/*
 * Declares the message list's two contracts: MessageView shows loading, data, all messages and
 * completion, while MessageListener receives list data and new-message counts for a uid.
 */
package com.meldetra.huinongbao.chat.callback;

import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;

/**
 * 消息列表的用户之间关于聊天
 */
public interface MessageCallbacks {

    public interface MessageView {
        public void showLoading();

        public void showDatas(AllMessageBean.DatasBean datasBean);

        public void showAllMessages(AllMessageBean bean);

        public void onComplete();
    }

    public interface MessageListener {
        public void onDatasReceived(AllMessageBean.DatasBean datasBean);

        public void onMessageReceived(String uid, int newMessageCount, int broamNewMessageCount);
    }
}
