/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the users known to the in-process IM (every account that has signed in, and each account the app's backend registered with its name and avatar: updateUser); fetchUserInfo answers those of the asked accounts it knows.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserService {

    private final Map<String, User> users = new LinkedHashMap<>();

    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = users.get(account);
            if (info != null) {
                result.add(info);
            }
        }
        return LocalFuture.success(result);
    }

    /** The known user's info, null for an account never signed in. */
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /** Called by AuthService when an account signs in. */
    public synchronized void addAccount(final String account) {
        users.putIfAbsent(account, new User());
    }

    /** Stands for the app's backend registering an account's name and avatar with the IM server (the server stand-in calls it). */
    public synchronized void updateUser(String account, String name, String avatar) {
        User user = users.computeIfAbsent(account, k -> new User());
        user.name = name;
        user.avatar = avatar;
    }

    private static class User implements NimUserInfo {
        volatile String name;
        volatile String avatar;

        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
        @Override public String getExtension() { return null; }
    }
}
