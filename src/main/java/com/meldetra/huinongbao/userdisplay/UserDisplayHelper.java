/*
 * Resolves display names for chat sessions and users and relays user-info change notices to
 * listeners. The shared notifier is created by the first addListener, so notifyUserInfoChanged and
 * removeListener do nothing before that. getDisplayName, registerObserver and unregisterObserver
 * only forward to the other methods.
 */
package com.meldetra.huinongbao.userdisplay;

import android.text.TextUtils;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.team.TeamManager;
import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * 显示资料帮助类：获取会话及用户的显示名称，并分发用户资料变更通知
 */
public class UserDisplayHelper {
    // 显示资料通知器
    private static UserInfoNotifier notifier;

    /**
     * A P2P session whose id is the current account returns "我的电脑". Other P2P ids use the cached
     * display name, teams use the team name, and any other session type returns an empty string.
     */
    public static String getSessionDisplayName(String sessionId, SessionTypeEnum sessionType) {
        String name = "";
        if (sessionType == SessionTypeEnum.P2P) {
            if (ImKit.getCurrentAccount() != null && ImKit.getCurrentAccount().equals(sessionId)) {
                return "我的电脑";
            } else {
                name = UserInfoCache.getInstance().getDisplayName(sessionId);
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            name = TeamManager.getInstance().getTeamName(sessionId);
        }
        return name;
    }

    public static void removeListener(UserInfoNotifier.UserInfoListener listener) {
        if (notifier != null) {
            notifier.removeListener(listener);
        }
    }

    /**
     * Picks the first non-empty of the account's alias, its user-info name, then the raw account
     * id, so an account with neither alias nor name shows its id.
     */
    public static String getUserDisplayName(String account) {
        String alias = ImKit.getUserInfoOptions().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        } else {
            UserInfo userInfo = ImKit.getUserInfoProvider().getUserInfo(account);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                return userInfo.getName();
            } else {
                return account;
            }
        }
    }

    public static void addListener(UserInfoNotifier.UserInfoListener listener) {
        if (notifier == null) {
            // Uses ImKit's app context when available and falls back to the application's context;
            // the notifier's handler is tied to that context's main looper.
            notifier = new UserInfoNotifier(ImKit.getAppContext() != null ? ImKit.getAppContext() : HnApplicationLike.getAppContext());
        }

        notifier.addListener(listener);
    }

    public static void notifyUserInfoChanged(List<String> accounts) {
        if (notifier != null) {
            notifier.notifyListeners(accounts);
        }
    }

    public static String getDisplayName(String sessionId, SessionTypeEnum sessionType) {
        return getSessionDisplayName(sessionId, sessionType);
    }

    public static void registerObserver(UserInfoNotifier.UserInfoListener listener) {
        addListener(listener);
    }

    public static void unregisterObserver(UserInfoNotifier.UserInfoListener listener) {
        removeListener(listener);
    }
}
