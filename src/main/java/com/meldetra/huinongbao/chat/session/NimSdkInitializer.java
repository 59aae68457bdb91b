/*
 * Sets up the NetEase IM SDK for the app. init configures the SDK with the stored IM login and,
 * only in the main process, goes on to initIm. initIm registers the app's user-info, notification,
 * cache and location providers and the audio/video UI hooks once per instance. reinitForConfig
 * applies the same options through NIMClient.config with reducedIM on. Both paths share
 * buildSdkOptions and buildLoginInfo, so a change in either helper affects both.
 */
package com.meldetra.huinongbao.chat.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.chat.event.ImEventObserver;
import com.meldetra.huinongbao.im.kit.impl.DefaultNotificationProvider;
import com.meldetra.huinongbao.chat.event.PushPayloadBuilder;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.ImLocationProvider;
import com.meldetra.huinongbao.im.kit.avchat.AvChatLauncher;
import com.meldetra.huinongbao.chat.kit.avchat.config.UIProviderActions;
import com.meldetra.huinongbao.chat.kit.avchat.provider.AvChatUserInfoProvider;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.im.kit.user.CurrentUser;
import com.meldetra.huinongbao.im.kit.impl.DefaultUserInfoProvider;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.home.activity.WelcomeActivity;
import com.meldetra.huinongbao.room.data.cache.DefaultUserCacheProvider;
import com.meldetra.huinongbao.utils.AppUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StorageUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Netease IM SDK 初始化入口
 */
public class NimSdkInitializer {

    private static NimSdkInitializer instance;
    private boolean initialized = false;

    private NimSdkInitializer() {}

    /**
     * Lazily creates the single shared instance; the run-once flag used by initIm lives on it.
     */
    public static NimSdkInitializer getInstance() {
        if (instance == null) {
            instance = new NimSdkInitializer();
        }
        return instance;
    }

    /**
     * SDK options Builder
     */
    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();
        options.sessionReadAck = true;
        options.asyncInitSDK = true;
        options.improveSDKProcessPriority = false;
        options.reducedIM = false;
        options.appKey = "YOUR_NIM_APP_KEY";
        // Awake disabling is set only on Android 8.0 (API 26) and above; below that the SDK
        // default is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.disableAwake = true;
        }
        options.sdkStorageRootPath = StorageUtils.getNimDir(HnApplicationLike.getAppContext());
        options.preloadAttach = true;
        // Thumbnails are half the screen width, e.g. 540 px on a 1080 px wide screen.
        options.thumbnailSize = DensityUtils.screenWidth / 2;
        // This SDK-level provider returns null for every lookup; the app's own provider is
        // registered on ImKit in initIm instead.
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String s, String s1, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String s) {
                return null;
            }
        };
        return options;
    }

    /**
     * 初始化 SDK
     */
    public void init(Context context) {
        CurrentUser.init(context);
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "is_first_refresh_token", true);
        // buildLoginInfo yields null when no IM account or token is stored, and that null is
        // passed to the SDK as is.
        LoginInfo info = buildLoginInfo();
        SDKOptions options = buildSdkOptions();
        options.reducedIM = false;
        NIMClient.init(context, info, options);
        // UI-level IM setup runs only in the main process; other processes stop after the SDK
        // init.
        if (AppUtil.isMainProcess(context)) {
            initIm(context);
        }
    }

    /**
     * 配置用 SDK options
     */
    public void reinitForConfig(Context context) {
        LoginInfo info = buildLoginInfo();
        SDKOptions options = buildSdkOptions();
        options.reducedIM = true;
        NIMClient.config(context, info, options);
    }

    /**
     * 主进程初始化
     */
    @UiThread
    public void initIm(Context context) {
        // The initialized flag turns repeat calls into no-ops; it is read and set without locking,
        // so calls are expected on the UI thread as annotated.
        if (!initialized) {
            initialized = true;
            ImKit.init(context);
            // The user info provider is set before registerUiProviders, whose audio/video provider
            // reads it back through ImKit.getUserInfoProvider().
            ImKit.setUserInfoProvider(new DefaultUserInfoProvider(context));
            ImSessionHelper.init();
            ImKit.setMessageInfoProvider(new PushPayloadBuilder());
            ImKit.setNotificationProvider(new DefaultNotificationProvider());
            ImKit.setUserCacheProvider(new DefaultUserCacheProvider());
            ImKit.setLocationProvider(new ImLocationProvider());
            ImEventObserver.register();
            registerUiProviders();
        }
    }

    /**
     * Registers the audio/video UI hooks with WelcomeActivity as entrance activity and the app
     * icon; the onAction callback does nothing. Display names come from UserDisplayHelper's alias,
     * then name, then account order, and user info comes from ImKit's provider.
     */
    private void registerUiProviders() {
        UIProviderActions actions = new UIProviderActions() {
            @Override
            public void onAction(Context context) {
            }
        };
        actions.entranceActivity = WelcomeActivity.class;
        actions.iconResId = R.drawable.icon;
        AvChatLauncher.register(actions);
        AvChatLauncher.register(new AvChatUserInfoProvider() {
            @Override
            public String getDisplayName(String s) {
                return UserDisplayHelper.getUserDisplayName(s);
            }

            @Override
            public UserInfo getUserInfo(String s) {
                return ImKit.getUserInfoProvider().getUserInfo(s);
            }
        });
    }

    /**
     * Returns a LoginInfo only when both the stored IM account and token are non-empty, else null.
     * It also stores the lower-cased account in CurrentUser while the SDK gets the account
     * unchanged, e.g. "AbC12" is saved as "abc12" but logged in as "AbC12".
     */
    private LoginInfo buildLoginInfo() {
        ImLoginManager imLoginManager = ImLoginManager.getInstance();
        String account = imLoginManager.getImAccount();
        LoginInfo loginInfo = null;
        if (!TextUtils.isEmpty(account)) {
            String token = imLoginManager.getImUserToken();
            if (!TextUtils.isEmpty(token)) {
                CurrentUser.setAccount(account.toLowerCase()); // 设置当前IM账号
                loginInfo = new LoginInfo(account, token);
            }
        }
        return loginInfo;
    }
}
