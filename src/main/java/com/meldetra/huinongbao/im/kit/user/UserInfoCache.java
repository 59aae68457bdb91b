/*
 * Keeps profiles fetched from the IM user service in a thread-safe map keyed by account, behind
 * one shared instance. Lookups read the map first and fall back to the SDK's own synchronous
 * getUserInfo. The name helpers build on that lookup, and getDisplayName falls back to the
 * account. fetchUserInfo asks the server for one account and stores any profile it gets before
 * reporting it. clear empties only this map.
 */
package com.meldetra.huinongbao.im.kit.user;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM user profiles fetched from the user service, cached by account.
 */
public class UserInfoCache {
    private static final UserInfoCache INSTANCE = new UserInfoCache();
    /**
     * ConcurrentHashMap throws on a null key, so both the lookup and the fetch return early for a
     * null account.
     */
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    /**
     * The fetched profile, else the one the IM SDK holds locally.
     */
    public NimUserInfo getNimUserInfo(String account) {
        if (account == null) {
            return null;
        }
        NimUserInfo info = users.get(account);
        // A map hit wins over the SDK copy, so a profile fetched here stays in use until clear,
        // even if the SDK's copy changes later.
        return info != null ? info : NIMClient.getService(UserService.class).getUserInfo(account);
    }

    public UserInfo getUserInfo(String account) {
        return getNimUserInfo(account);
    }

    public String getUserName(String account) {
        NimUserInfo info = getNimUserInfo(account);
        return info == null ? null : info.getName();
    }

    /**
     * The cached name, else the account itself.
     */
    public String getDisplayName(String account) {
        String name = getUserName(account);
        return TextUtils.isEmpty(name) ? account : name;
    }

    public void clear() {
        users.clear();
    }

    public void fetchUserInfo(final String account, final RequestCallback<NimUserInfo> callback) {
        if (account == null) {
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        // Only the first element is used because exactly one account was
                        // requested. A null or empty list counts as no profile.
                        NimUserInfo info = result == null || result.isEmpty() ? null : result.get(0);
                        if (info != null) {
                            users.put(account, info);
                        }
                        if (callback == null) {
                            return;
                        }
                        // Outcome order: a profile means success whatever the code says. Failing
                        // that, an exception is forwarded; otherwise the raw code goes to
                        // onFailed.
                        if (info != null) {
                            callback.onSuccess(info);
                        } else if (exception != null) {
                            callback.onException(exception);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                });
    }
}
