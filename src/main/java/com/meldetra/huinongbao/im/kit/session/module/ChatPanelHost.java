package com.meldetra.huinongbao.im.kit.session.module;

import android.app.Activity;

import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * What the chat's panels and actions share: the hosting activity, the session and the chat view
 * that sends messages.
 */
public class ChatPanelHost {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ChatView proxy;

    public ChatPanelHost(Activity activity, String account, SessionTypeEnum sessionType, ChatView proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
