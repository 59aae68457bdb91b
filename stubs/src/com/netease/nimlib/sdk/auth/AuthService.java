/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): sign-in service: a non-empty account and token sign in (the LoginInfo comes back), anything else is rejected; logout signs out; AuthServiceObserver hears of both.
 */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.uinfo.UserService;

public class AuthService {

    private LoginInfo loginInfo;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            loginInfo = null;
            return LocalFuture.failed(ResponseCode.RES_EPASSWORD);
        }
        loginInfo = info;
        NIMClient.getService(UserService.class).addAccount(info.getAccount());
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.LOGINED);
        return LocalFuture.success(info);
    }

    public void logout() {
        loginInfo = null;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.UNLOGIN);
    }

    /** LOGINED while an account is signed in; read by NIMClient.getStatus(). */
    public StatusCode getStatus() {
        return loginInfo == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    /** The signed-in account, or null; the other stand-in services send as this account. */
    public String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }
}
