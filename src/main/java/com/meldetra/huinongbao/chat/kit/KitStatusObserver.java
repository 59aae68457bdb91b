package com.meldetra.huinongbao.chat.kit;

import android.text.TextUtils;

import com.meldetra.huinongbao.chat.event.OnlineStateCache;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Follows the IM sign-in status. A sign-in that did not go through ImKit.login (the SDK's
 * automatic login) still sets the current account and caches its profile; a sign-out forgets the
 * peers' online states.
 */
public class KitStatusObserver {

    private static final KitStatusObserver INSTANCE = new KitStatusObserver();

    private final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.LOGINED) {
                String account = NIMClient.getService(AuthService.class).getAccount();
                if (!TextUtils.equals(account, ImKit.getCurrentAccount())) {
                    ImKit.setCurrentAccount(account);
                    ImSessionHelper.buildCache();
                }
            } else if (status == StatusCode.UNLOGIN) {
                OnlineStateCache.clearAll();
            }
        }
    };

    public static KitStatusObserver getInstance() {
        return INSTANCE;
    }

    public void register(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }
}
