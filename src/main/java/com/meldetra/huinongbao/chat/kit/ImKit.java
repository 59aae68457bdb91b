/*
 * Static entry point of the chat kit. It holds one process-wide instance of each pluggable
 * provider, options object and listener list, and it routes session opening, login and logout.
 * init must run first: it stores the application context and fills in defaults for user info,
 * notification options, the P2P customizer and the notification provider. It also creates the
 * avatar loader, registers observers, builds the session cache if an account is already set, then
 * prepares storage, emoji and logging. Most getters return whatever was last set, possibly null,
 * while the user and friend cache getters create defaults lazily.
 */
package com.meldetra.huinongbao.chat.kit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.uikit.contact_selector.activity.ContactSelectActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2OMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.TeamMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiManager;
import com.meldetra.huinongbao.chat.event.KeyValueStore;
import com.meldetra.huinongbao.chat.event.OnlineAccountsListener;
import com.meldetra.huinongbao.chat.kit.online.OnlineStateManager;
import com.meldetra.huinongbao.im.kit.api.NotificationOptions;
import com.meldetra.huinongbao.im.kit.api.NotificationProvider;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.im.kit.common.util.storage.FileTypeConst;
import com.meldetra.huinongbao.im.kit.common.util.storage.ImStorage;
import com.meldetra.huinongbao.im.kit.impl.DefaultNotificationOptions;
import com.meldetra.huinongbao.im.kit.impl.DefaultNotificationOptionsImpl;
import com.meldetra.huinongbao.im.kit.impl.DefaultNotificationProvider;
import com.meldetra.huinongbao.im.kit.impl.DefaultUserInfoProvider;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.im.kit.session.ChatActionListener;
import com.meldetra.huinongbao.im.kit.session.module.MessageFilter;
import com.meldetra.huinongbao.im.kit.session.module.SessionFilter;
import com.meldetra.huinongbao.chat.message.holder.BaseMessageItem;
import com.meldetra.huinongbao.chat.message.holder.MessageHolderRegistry;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.room.data.cache.ChatRoomManager;
import com.meldetra.huinongbao.room.data.cache.ChatRoomMemberCache;
import com.meldetra.huinongbao.room.data.cache.DefaultUserCacheProvider;
import com.meldetra.huinongbao.room.data.cache.UserCacheManager;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ImKit {

    /**
     * Application context from init; null until init has run.
     */
    private static Context appContext;
    private static UserInfoProvider userInfoProvider;
    private static NotificationOptions notificationOptions;
    private static NotificationProvider notificationProvider;
    private static MessageInfoProvider messageInfoProvider;
    private static  AvatarLoader avatarLoader;
    private static  LocationProvider locationProvider;
    private static  ChatRoomMemberCache userCacheProvider;
    private static  MessageUserInfoDTO currentUserInfo;
    private static  UserCacheManager userCache;
    /**
     * Holds the MessageFilter given to setMessageFilter and returned by getTeamCacheProvider.
     */
    private static  MessageFilter teamCacheProvider;
    private static  SessionFilter teamInfoProvider;
    /**
     * isReady reports only whether this is non-null.
     */
    private static  KeyValueStore sessionOptions;
    private static  ChatActionListener messageCustomizer;
    private static String currentAccount;
    /**
     * Customizer passed to P2P sessions; init fills a default only when it is still null, and
     * setDefaultProvider replaces it.
     */
    private static  AttachmentProvider p2pCustomizer;
    /**
     * Has no default, so team sessions receive null unless setTeamCustomizer was called.
     */
    private static  AttachmentProvider teamCustomizer;
    /**
     * Created on the first addOnlineAccountsListener call; null until then.
     */
    private static  List<OnlineAccountsListener> sessionListeners;


    /**
     * Passing nulls makes init install the default user info provider and notification options.
     */
    public static void init(Context context) {
        init(context, null, null);
    }

    public static void startTeamChat(Context context, String account) {
        startTeamChat(context, account, null);
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Created lazily with appContext, so a call before init builds the manager with a null
     * context.
     */
    public static UserCacheManager getUserCacheManager() {
        if (userCache == null) {
            userCache = new UserCacheManager(appContext);
        }
        return userCache;
    }

    public static ChatRoomMemberCache getFriendCacheManager() {
        if (userCacheProvider == null) {
            userCacheProvider = new DefaultUserCacheProvider();
        }
        return userCacheProvider;
    }

    public static NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public static NotificationOptions getUserInfoOptions() {
        return notificationOptions;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static MessageInfoProvider getMessageInfoProvider() {
        return messageInfoProvider;
    }

    public static AvatarLoader getAvatarLoader() {
        return avatarLoader;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static MessageFilter getTeamCacheProvider() {
        return teamCacheProvider;
    }
    public static SessionFilter getTeamInfoProvider() {
        return teamInfoProvider;
    }

    /**
     * Not stored here; each call delegates to the OnlineStateManager singleton.
     */
    public static OnlineStateManager getOnlineStateCache() {
        return OnlineStateManager.getInstance();
    }

    public static KeyValueStore getSessionOptions() {
        return sessionOptions;
    }

    public static ChatActionListener getMessageCustomizer() {
        return messageCustomizer;
    }

    public static  MessageUserInfoDTO getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static  UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Fills the default only when nothing was set, so a provider set before init survives it.
     */
    private static void ensureNotificationProvider() {
        if (notificationProvider == null) {
            notificationProvider = new DefaultNotificationProvider();
        }
    }

    private static void ensureP2PCustomizer() {
        if (p2pCustomizer == null) {
            p2pCustomizer = new DefaultNotificationOptions();
        }
    }

    public static void init(Context context, UserInfoProvider userInfoProvider,
                            NotificationOptions userInfoOptions) {
        // Keeps the application context in the static field; the avatar loader below still
        // receives the context exactly as passed in.
        appContext = context.getApplicationContext();
        // Must follow the appContext assignment because the default user info provider is built
        // from appContext; init always replaces any user info provider or options set earlier.
        setUserInfoProvider(userInfoProvider);
        setNotificationOptions(userInfoOptions);
        ensureP2PCustomizer();
        ensureNotificationProvider();
        avatarLoader = new AvatarLoader(context);

        KitStatusObserver.getInstance().register(true);
        ImSessionHelper.observe(true);

        // The cache is built here only when an account was already set, for example by
        // setCurrentAccount before init.
        if (!TextUtils.isEmpty(ImKit.getCurrentAccount())) {
            ImSessionHelper.buildCache();
        }

        // 初始化存储
        ImStorage.init(context, null);

        EmojiManager.getInstance().init();
        LogUtils.init(ImStorage.getDirectoryByType(FileTypeConst.TYPE_LOG), 3);
    }

    /**
     * teamCustomizer may be null here.
     */
    public static void startTeamChat(Context context, String account, IMMessage anchor) {
        openSession(context, account, SessionTypeEnum.Team, teamCustomizer, anchor);
    }

    public static void setTeamCustomizer(AttachmentProvider customizer) {
        teamCustomizer = customizer;
    }

    public static void setCurrentAccount(String currentAccount) {
        ImKit.currentAccount = currentAccount;
    }

    /**
     * Returns without effect if no listener was ever added; removes only the first matching entry.
     */
    public static void removeOnlineAccountsListener(OnlineAccountsListener listener) {
        if (sessionListeners == null) {
            return;
        }
        sessionListeners.remove(listener);
    }

    /**
     * Readiness depends only on setSessionOptions having received a non-null value, not on init.
     */
    public static boolean isReady() {
        return sessionOptions != null;
    }

    /**
     * Null selects the default provider built from appContext, so calling this before init gives
     * it a null context.
     */
    public static void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        ImKit.userInfoProvider = userInfoProvider == null ? new DefaultUserInfoProvider(appContext)
                : userInfoProvider;
    }

    private static void setNotificationOptions(NotificationOptions
                                                       notificationOptions) {
        ImKit.notificationOptions = notificationOptions == null
                ? new DefaultNotificationOptionsImpl() : notificationOptions;
    }

    public static void startP2PChat(Context context, String account) {
        startP2PChat(context, account, null);
    }

    public static void startP2PChat(Context context, String account, IMMessage anchor) {
        openSession(context, account, SessionTypeEnum.P2P, p2pCustomizer, anchor);
    }

    /**
     * Returns the SDK future so the caller can abort the request. The callback must be non-null,
     * because every outcome is forwarded to it.
     */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo,
                                                    final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class)
                .login(loginInfo);

        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Set first because onLoginSuccess may rely on the current account, and
                // preloadAvatars reads getCurrentAccount to choose which avatar to cache.
                ImKit.setCurrentAccount(param.getAccount());
                ImSessionHelper.onLoginSuccess();
                // Requires init to have created the avatar loader; otherwise this throws before
                // the caller's callback runs.
                ImKit.getAvatarLoader().preloadAvatars();
                callback.onSuccess(param);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }
        });
        return loginRequest;
    }

    /**
     * Clears the session cache and the in-memory image cache only; currentAccount keeps its value.
     */
    public static void logout() {
        ImSessionHelper.clearCache();
        // The null check lets logout run even if init never created the loader.
        if (getAvatarLoader() != null) {
            getAvatarLoader().clearMemoryCache();
        }
    }

    /**
     * Only P2P, Team and System are routed, with System going to the P2O activity; any other
     * session type starts nothing. For Team, null is passed as the activity to return to.
     */
    public static void openSession(Context context, String account, SessionTypeEnum sessionType,
                                   AttachmentProvider customizer, IMMessage anchor) {
        if (sessionType == SessionTypeEnum.P2P) {
            P2PMessageActivity.start(context, account, customizer, anchor);
        } else if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, account, customizer, null, anchor);
        } else if (sessionType == SessionTypeEnum.System) {
            P2OMessageActivity.start(context, account, customizer, anchor);
        }
    }

    /**
     * Only the Team session type is handled; any other type starts nothing.
     */
    public static void openSessionWithActivity(Context context, String account, SessionTypeEnum
            sessionType, AttachmentProvider customizer, Class<? extends Activity> backToClass,
                                               IMMessage anchor) {
        if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, account, customizer, backToClass, anchor);
        }
    }

    public static void startContactSelect(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.start(context, option, requestCode);
    }

    public static void setLocationProvider(LocationProvider locationProvider) {
        ImKit.locationProvider = locationProvider;
    }

    /**
     * Replaces the P2P customizer; init fills in its default again only if this leaves it null.
     */
    public static void setDefaultProvider(AttachmentProvider customizer) {
        p2pCustomizer = customizer;
    }

    public static void registerViewHolder(Class<? extends MsgAttachment> attach, Class<?
            extends BaseMessageItem> item) {
        MessageHolderRegistry.register(attach, item);
    }

    public static void registerTipViewHolder(Class<? extends BaseMessageItem> item) {
        MessageHolderRegistry.setTipHolder(item);
    }

    public static void setChatActionListener(ChatActionListener customizer) {
        messageCustomizer = customizer;
    }

    public static void setNotificationProvider(NotificationProvider notificationProvider) {
        ImKit.notificationProvider = notificationProvider;
    }

    public static void setMessageInfoProvider(MessageInfoProvider messageInfoProvider) {
        ImKit.messageInfoProvider = messageInfoProvider;
    }

    public static void setMessageFilter(MessageFilter teamCacheProvider) {
        ImKit.teamCacheProvider = teamCacheProvider;
    }
    public static void setSessionFilter(SessionFilter teamInfoProvider) {
        ImKit.teamInfoProvider = teamInfoProvider;
    }
    public static void setSessionOptions(KeyValueStore sessionOptions) {
        ImKit.sessionOptions = sessionOptions;
    }

    public static void setUserCacheProvider(ChatRoomMemberCache userCacheProvider) {
        ImKit.userCacheProvider = userCacheProvider;
    }

    public static void setCurrentUserInfo(MessageUserInfoDTO currentUserInfo) {
        ImKit.currentUserInfo = currentUserInfo;
    }


    /**
     * Duplicates are allowed, so a listener added twice is notified twice.
     */
    public static void addOnlineAccountsListener(OnlineAccountsListener listener) {
        if (sessionListeners == null) {
            sessionListeners = new LinkedList<>();
        }
        sessionListeners.add(listener);
    }

    /**
     * Listeners are called in the order they were added. Adding or removing a listener from inside
     * onAccountsChanged makes the LinkedList iterator throw ConcurrentModificationException.
     */
    public static void notifySessionListeners(Set<String> accounts) {
        if (sessionListeners != null) {
            for (OnlineAccountsListener l : sessionListeners) {
                l.onAccountsChanged(accounts);
            }
        }
    }

    /**
     * Does not touch AvatarLoader; it only forwards the account list to UserDisplayHelper's change
     * notification.
     */
    public static void cacheAvatars(List<String> userInfos) {
        UserDisplayHelper.notifyUserInfoChanged(userInfos);
    }

    /**
     * Clears the local room state first, then asks the SDK to exit the room with the same id.
     */
    public static void leaveChatRoom(String account) {
        ChatRoomManager.getInstance().clearRoom(account);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(account);
    }
}
