/*
 * Logs the signed-in user into the NetEase IM SDK and keeps the IM account and token in
 * preferences. loginWithImToken starts an asynchronous AuthService login. On success it stores the
 * credentials, records the lower-cased account in CurrentUser and calls callback.imLoginSuccess.
 * On a wrong-password result it may ask the server once for a fresh IM token through
 * fetchNimToken, which calls loginWithImToken again with that token and the same callback.
 * logoutAndRestart clears the app session and opens the login page on top of the home page,
 * flagging a forbidden account.
 */
package com.meldetra.huinongbao.account.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.im.kit.user.CurrentUser;
import com.meldetra.huinongbao.chat.model.bean.NIMUserTokenRespDTO;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * IM登录管理器
 */
public class ImLoginManager {
    /**
     * Single shared instance, created on the first getInstance call and reused for every later
     * call.
     */
    private static ImLoginManager instance;
    private boolean enabled = true;

    public static ImLoginManager getInstance() {
        if (instance == null) {
            instance = new ImLoginManager();
        }
        return instance;
    }

    /**
     * 禁用IM登录
     */
    public void disable() {
        enabled = false;
    }

    /**
     * 获取存储的IM账号
     */
    public String getImAccount() {
        // Returns the account written by saveCredentials, falling back to the default passed here
        // when nothing has been stored yet.
        return (String) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "im_account", "");
    }

    /**
     * 获取存储的IM Token
     */
    public String getImUserToken() {
        return (String) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "im_user_token", "");
    }

    /**
     * 执行IM登录（使用已有token）
     *
     * @param imToken IM token
     * @param account 账号
     * @param token   用户token
     * @param callback 登录回调
     */
    public void loginWithImToken(String imToken, final String account, final String token, final LoginManager.LoginCallback callback) {
        // fetchNimToken uses the same guard; as shown, isAvailable returns true, so the login
        // always goes ahead.
        if (!isAvailable()) {
            return;
        }

        // The SDK login pairs the IM account with the IM token; the app user token is not sent
        // here and is kept only for a possible token refetch.
        LoginInfo info = new LoginInfo(account, imToken);
        RequestCallback<LoginInfo> loginRequest = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                // 保存im token、account
                saveCredentials(result.getAccount(), result.getToken());
                // CurrentUser keeps the lower-cased form, so an account of "AbC12" is stored as
                // "abc12", while preferences keep the SDK's original spelling.
                CurrentUser.setImAccount(StringUtils.valueOf(result.getAccount()).toLowerCase());
                // The callback is invoked only on this success path; the failure and exception
                // paths end without notifying it, so callers must not wait on it for errors.
                callback.imLoginSuccess();
            }

            @Override
            public void onFailed(int code) {
                // Every failure code is reported to analytics before any retry decision is made.
                StatisticsHelper.sendEventWithKeyValue("im_error", "code", "imlogin->onFailed = " + StringUtils.valueOf(code));
                // Only a wrong-password result can trigger a retry; any other code ends the flow
                // here.
                if (ResponseCode.RES_EPASSWORD == code) {
                    // The flag defaults to false, so a retry happens only after other code has set
                    // it to true. Clearing it before the refetch means a second wrong-password
                    // result from the new token will not start another refetch.
                    boolean isFistRefresh = (boolean) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "is_first_refresh_token", false);
                    if (isFistRefresh) {
                        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "is_first_refresh_token", false);
                        // fetchNimToken gets a fresh IM token and then re-enters loginWithImToken,
                        // so one loop costs one server call and one SDK login.
                        fetchNimToken(account, token, callback);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("IM登录onException", "" + exception);
                // The user sees a toast, but the callback is not told.
                UiUtil.showToast("IM登陆异常败：" + exception.getMessage());
                StatisticsHelper.sendEventWithKeyValue("im_error", "code", "getNimToken->onException = " + exception.getMessage());
            }
        };
        // login returns at once; the callback methods above run later, when the SDK reports the
        // outcome.
        NIMClient.getService(AuthService.class).login(info).setCallback(loginRequest);
    }

    /**
     * 从服务器获取IM token
     *
     * @param account  账号
     * @param token    用户token
     * @param callback 登录回调
     */
    public void fetchNimToken(final String account, final String token, final LoginManager.LoginCallback callback) {
        if (!isAvailable()) {
            return;
        }

        // A null, empty or whitespace-only user token stops here, with no request and no callback.
        String zprofile = StringUtils.valueOf(token).trim();
        if ("".equals(zprofile)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The request carries the stored login ticket and the IM account id. The user token only
        // acts as the guard above and is passed on to the next login.
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("accid", account);
        ImRequestService.getInstance().getNimToken(params, new BaseHttpObserver<NIMUserTokenRespDTO>(AppConstants.RequestTag.GET_NIM_TOKEN.tagName) {
            @Override
            public void onSuccess(NIMUserTokenRespDTO result) {
                // A null response or an empty token silently ends the flow, without a login and
                // without a callback.
                if (result != null && !StringUtils.isEmpty(result.getToken())) {
                    loginWithImToken(StringUtils.valueOf(result.getToken()), account, token, callback);
                }
            }

            @Override
            public void onFail(int type, String error) {
                Logger.debug(type + error);
                // Server failures are only logged and reported to analytics; the callback is not
                // called.
                StatisticsHelper.sendEventWithKeyValue("im_error", "code", "getNimToken->onFail = " + StringUtils.valueOf(type));
            }
        });
    }

    /**
     * 退出登录并重启到登录页
     *
     * @param errorStatusCode IM返回的错误状态码
     */
    public void logoutAndRestart(StatusCode errorStatusCode) {
        Context context = HnApplicationLike.getAppContext();
        // 退出登录
        HnUserInfoManager.logout(context);
        // 重新启动到登录页
        Intent mainIntent = new Intent(context, HomeActivity.class);
        // NEW_TASK is required because this context is the application context, not an activity,
        // and Android will not start an activity from it without that flag.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 账号被封后在登录页显示提示弹窗
        if (errorStatusCode != null && errorStatusCode == StatusCode.FORBIDDEN) {
            loginIntent.putExtra("account_status_forbidden", true);
        }
        // startActivities stacks the intents in array order. LoginActivity therefore ends up on
        // top, with HomeActivity directly beneath it.
        Intent[] intents = new Intent[2];
        intents[0] = mainIntent;
        intents[1] = loginIntent;
        context.startActivities(intents);
    }

    /**
     * 保存IM登录凭证
     *
     * @param account 账号
     * @param token   token
     */
    public void saveCredentials(String account, String token) {
        // Written under the same two keys that getImAccount and getImUserToken read.
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "im_account", account);
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "im_user_token", token);
    }

    public boolean isAvailable() {
        return true;
    }



    /**
     * Alias for getImUserToken. It returns the stored IM token, not the app user token.
     */
    public String getToken() {
        return getImUserToken();
    }
}
