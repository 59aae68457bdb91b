/*
 * Answers user-info requests by looking accounts up in the IM SDK's UserService. The notification
 * name and avatar are derived from that lookup. The avatar bitmap is loaded by ImKit's avatar
 * loader.
 */
package com.meldetra.huinongbao.im.kit.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.meldetra.huinongbao.chat.kit.ImKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * User info from the IM SDK's user service: name and avatar of an account, and what notifications show for it.
 */
public class DefaultUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public DefaultUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        // May return null, and the two notifier methods below check for that.
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        // Uses only the sender's own name. sessionId and sessionType are not used, so the name is
        // the same in every session.
        UserInfo info = getUserInfo(account);
        return info == null ? null : info.getName();
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
        // sessionId is looked up as an account, whatever sessionType is. The result is null when
        // there is no info, no avatar address, or no registered avatar loader.
        UserInfo info = getUserInfo(sessionId);
        if (info == null || info.getAvatar() == null || ImKit.getAvatarLoader() == null) {
            return null;
        }
        return ImKit.getAvatarLoader().loadBitmap(info.getAvatar());
    }
}
