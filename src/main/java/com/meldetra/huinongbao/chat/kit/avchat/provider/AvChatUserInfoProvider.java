package com.meldetra.huinongbao.chat.kit.avchat.provider;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Names and user info of call participants.
 */
public interface AvChatUserInfoProvider {

    String getDisplayName(String account);

    UserInfo getUserInfo(String account);
}
