/*
 * Declares two nested callback contracts and implements neither. ChatView covers what the chat
 * screen shows: error codes, received messages with tip text, notices addressed by uid and puid,
 * evaluation menus, session state, a time value, warnings, prompts, toasts and dialog dismissal.
 * ChatDataCallback receives data results such as menus, init data, user info and detail, orders,
 * live info, message check results and unread counts. It is also handed a ChatInfoPresenter
 * through attachPresenter. Neither interface sets an order of calls.
 */
package com.meldetra.huinongbao.chat.callback;

import com.meldetra.huinongbao.chat.model.bean.IMCheckMsgBean;
import com.meldetra.huinongbao.chat.model.bean.IMEvaluationMenuBean;
import com.meldetra.huinongbao.chat.model.bean.IMMenuBean;
import com.meldetra.huinongbao.chat.model.bean.InitAfterBean;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.OrderInfoBean;
import com.meldetra.huinongbao.chat.presenter.ChatInfoPresenter;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 接受对聊天对方列表的操作服务器反馈的接口
 */
public interface ChatCallbacks {


    public interface ChatView {
        public void showErrorCode(int errorcode, String message);

        public void showMessage(IMMessage message, String tipmessage);

        public void showNotice(String toUid, String toPuid, String content);

        public void showEvaluationMenu(String ques, List<IMEvaluationMenuBean> menuBeans);

        public void showSessionState(String name, boolean line, String code,
                                     String type);

        public void dismissDialog();

        public void showTime(long time);

        public void showWarning(String warning);

        public void showPrompt(String prompt, String notice);

        public void showToast(String toast);

    }

    public interface ChatDataCallback{
        public void showCallResult(int error, String message);
        public void showMenu(IMMenuBean bean);
        public void showInitData(InitAfterBean bean);
        public void showUserInfo(MessageUserInfoDTO bean);
        public void showOrder(OrderInfoBean bean);
        public void attachPresenter(ChatInfoPresenter presenter);
        public void showLiveInfo(LiveInfoBean liveBean);
        /**
         * Delivers the checked message together with its IMCheckMsgBean result, so an implementer
         * can match each result to its message.
         */
        public void showCheckResult(IMMessage message, IMCheckMsgBean bean);
        public void showUserDetail(MessageUserInfoDTO bean);
        public void showUnreadCount(int count);
        public void showAlert(String msg);
        public void showTip(String msg);
    }
}
