/*
 * Runs the main one-to-one chat screen. It builds a toolbar with the peer's name, online-state
 * tag, badge views, a call button and a "more" menu. It hosts a P2PMessageFragment with a
 * ChatInfoPresenter created alongside it. In onCreate it subscribes to profile changes,
 * online-state changes, online-account changes and EventBus events, and it checks the IM login
 * token. onDestroy undoes the subscriptions, clears shared static state and cancels tagged HTTP
 * requests. The static start() either brings an open chat with the same account to the front or
 * launches a new one.
 */
package com.meldetra.huinongbao.chat.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Filler;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.chat.activity.IMMemoNameActivity;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.online.OnlineStateManager;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.userdisplay.UserInfoNotifier;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.OnlineStateCode;
import com.meldetra.huinongbao.chat.p2p.BaseChatFragment;
import com.meldetra.huinongbao.chat.p2p.P2PMessageFragment;
import com.meldetra.huinongbao.chat.presenter.ChatInfoPresenter;
import com.meldetra.huinongbao.chat.uikit.avchatkit.activity.AVChatActivity;
import com.meldetra.huinongbao.chat.event.OnlineAccountsListener;
import com.meldetra.huinongbao.chat.event.UserIconEvent;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.TipNavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.VipTagView;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.popupwindow.ToolbarMorePopupContent;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class P2PMessageActivity extends BaseMessageActivity {

    /**
     * Static and shared by every instance: start() copies it into new launch intents as
     * "chat_evaluation_flag", and onDestroy resets it to false.
     */
    public static boolean evaluationEnabled = false;

    /**
     * Badge views found in initToolbar; updateIconTags makes one of them visible.
     */
    private VipTagView vipView, protectView;
    //iv_youxuan : 优选图标
    private ImageView youxuanIconView;

    private TextView onlineStateView, usernameView;

    HnToolbar toolbar;

    ViewGroup toolbarView;

    /**
     * A new popup is built on each showMoreOption call, and a menu item click dismisses it first.
     */
    private PopupWindow morePopup;


    /**
     * Assigned in createFragment; refreshTitle and onKeyDown check it for null before use.
     */
    private P2PMessageFragment sessionFragment;

    /**
     * Created together with the fragment in createFragment; the call button and the shield menu
     * items call it.
     */
    private ChatInfoPresenter presenter;


    @Override
    protected int getLayoutResId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void setupToolbar() {
        initToolbar();
    }

    /**
     * 好友资料变更
     */

    private UserInfoNotifier.UserInfoListener contactListener;

    /**
     * The listener is created lazily and then reused, so unregistering removes the same instance
     * that was registered.
     */
    private void registerContactListener() {
        if (contactListener == null) {
            contactListener = new UserInfoNotifier.UserInfoListener() {
                @Override
                public void onUsersUpdated(List<String> accounts) {
                    // Only changes that include the current peer refresh the title.
                    if (accounts.contains(sessionId)) {
                        refreshTitle();
                    }
                }
            };
        }
        UserDisplayHelper.registerObserver(contactListener);
    }

    private void unregisterContactListener() {
        // Does nothing when no listener was ever created.
        if (contactListener != null) {
            UserDisplayHelper.unregisterObserver(contactListener);
        }
    }

    private void setListening(boolean on) {
        if (on) {
            registerContactListener();
        } else {
            unregisterContactListener();
        }
        // The same flag subscribes or unsubscribes the online-state listener.
        OnlineStateManager.getInstance().observeOnlineState(sessionListener, on);
    }

    /**
     * 用户在线状态监听
     */
    OnlineStateManager.OnlineStateListener sessionListener = new OnlineStateManager.OnlineStateListener() {

        // All four callbacks ignore the lists and run refreshTitle.
        @Override
        public void onAccountsOnline(List<String> onlineAccounts) {
            refreshTitle();
        }

        @Override
        public void onAccountsOffline(List<String> offlineAccounts) {
            refreshTitle();
        }

        @Override
        public void onCustomersOnline(List<String> onlineCustomers) {
            refreshTitle();
        }

        @Override
        public void onCustomersOffline(List<String> offlineCustomers) {
            refreshTitle();
        }
    };

    /**
     * Updates three things in order: the name text from the display helper, the online tag, and
     * the fragment's view. usernameView must already exist, so this relies on initToolbar having
     * run.
     */
    private void refreshTitle() {
        usernameView.setText(UserDisplayHelper.getDisplayName(sessionId, SessionTypeEnum.P2P));
        refreshOnlineState();
        if(sessionFragment!=null){
            sessionFragment.refreshView();
        }

    }

    //************** 用户在线离线监听 ****************

    private void refreshOnlineState() {
        // Without the cache or the view, for example before the toolbar is inflated, nothing
        // changes.
        if (ImKit.getOnlineStateCache() != null && onlineStateView != null) {
            // The tag shows only when the cached state equals the Online code; any other value,
            // offline or unknown, hides it with GONE.
            if (ImKit.getOnlineStateCache().getOnlineState(sessionId) == OnlineStateCode.Online.getValue()) {
                onlineStateView.setVisibility(View.VISIBLE);
                onlineStateView.setText(getString(R.string.on_line));
                onlineStateView.setTextColor(ContextCompat.getColor(this, R.color.green_39bf3e));
                onlineStateView.setCompoundDrawablesWithIntrinsicBounds(UiUtil.getDrawable(R.drawable.circle_im_online_state), null, null, null);
            } else {
                onlineStateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores the changed set and recomputes the tag from the online-state cache.
     */
    OnlineAccountsListener userRelationListener = new OnlineAccountsListener() {
        @Override
        public void onAccountsChanged(Set<String> accounts) {
            refreshOnlineState();
        }
    };

    private void setUserRelationListening(boolean on) {
        // When ImKit is not ready, neither add nor remove happens, so each call depends on
        // readiness at that moment.
        if (!ImKit.isReady()) {
            return;
        }

        if (on) {
            ImKit.addOnlineAccountsListener(userRelationListener);
        } else {
            ImKit.removeOnlineAccountsListener(userRelationListener);
        }
    }

    /**
     * 判断指定聊天对象是否正在会话
     *
     * @param sessionId 对方ID
     */
    public static boolean isSessionOpen(String sessionId) {
        // Looks only at the first P2PMessageActivity that ActivityStackManager finds and compares
        // its launch "account" extra with sessionId. An empty account or a mismatch gives false.
        boolean result = false;
        BaseMessageActivity baseMessageActivity = null;
        Activity activity = ActivityStackManager.getInstance().findFirstActivity(P2PMessageActivity.class);
        if (activity != null) {
            baseMessageActivity = (P2PMessageActivity) activity;
            if (baseMessageActivity != null) {
                String account = baseMessageActivity.launchIntent.getStringExtra("account");

                if (!StringUtils.isEmpty(account) && account.equals(sessionId)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Acts only when the current IM account or the stored token is empty. It reports an event,
     * then requests a new NIM token using accountPrefix plus the user id, and the login ticket.
     */
    private void refreshIMToken() {
        if (StringUtils.isEmpty(ImKit.getCurrentAccount()) || StringUtils.isEmpty(ImLoginManager.getInstance().getToken())) {
            StatisticsHelper.sendEventWithKeyValue("im_error", "code", "P2PMessageActivity -> refreshIMToken");
            LoginManager.LoginCallback loginCallback = new LoginManager.LoginCallback() {
                // Only imLoginSuccess changes anything; the other callbacks just log.
                @Override
                public void thirdLoginFail(int code, String des) {
                    LogUtil.debugWithTag("refreshIMToken：", "thirdLoginFail");
                }

                @Override
                public void getUserInfoSuccess(HnUserBean loginBean, boolean isAutoLogin) {
                    LogUtil.debugWithTag("refreshIMToken：", "getUserInfoSuccess");
                }

                @Override
                public void fail(int code, String msg) {
                    LogUtil.debugWithTag("refreshIMToken：", "fail");
                }

                @Override
                public void imLoginSuccess() {
                    LogUtil.debugWithTag("refreshIMToken：", "imLoginSuccess");
                    StatisticsHelper.sendEventWithKeyValue("im_error", "code", "P2PMessageActivity -> refreshIMToken : imLoginSuccess");
                    // Finishes this screen and restarts it with the same launch intent, so the
                    // chat is rebuilt after login.
                    finish();
                    startActivity(launchIntent);
                }
            };
            // toSafeString turns the user id and ticket into strings before they are sent.
            ImLoginManager.getInstance().fetchNimToken(ServerUrls.accountPrefix + StringUtils.toSafeString((Object) HnUserInfoManager.getUserId()), StringUtils.toSafeString((Object) HnUserInfoManager.getLoginTicket()), loginCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order in onCreate: listeners first, then the token check, then EventBus registration for
        // the two @Subscribe handlers.
        setListening(true);
        setUserRelationListening(true);
        refreshIMToken();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setListening(false);
        setUserRelationListening(false);
        EventBusHelper.unregister(this);
        //静态变量清除
        ImKit.setCurrentUserInfo(null);
        evaluationEnabled = false;
        //移除http请求监听
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_IM_USER_INFO.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.INIT_PROXY_DIALOG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SHIELD.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_ATTENTION.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SEND_WELCOME_TIPS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_CHAT_COUNT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_USER_VERSION.tagName);
    }

    /**
     * A Filler event, delivered on the main thread, hides right view 0, which initToolbar sets as
     * the call icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideCallIconEvent(Filler event) {
        if (toolbar != null) {
            toolbar.setRightViewVisibility(0, View.GONE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees every key first, but its result is ignored and the activity's own
        // result is returned.
        if (sessionFragment != null) {
            sessionFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSenderUserIconInfoEvent(UserIconEvent msg) {
        // Null events or events without icon info are skipped.
        if (null != msg && null != msg.iconInfo) {
            updateIconTags(msg.iconInfo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //创建voip界面
        if (!(AVChatActivity.isCreated || AVChatActivity.isInCall)) {
            startActivity(new Intent(this, AVChatActivity.class));

        }
    }

    /**
     * Builds the menu items. REMARK is always added. REPORT is added unless sessionId starts with
     * proxyKey. SHIELD or SHIELD_CANCEL is added only when current user info exists. This method
     * never adds SHOP.
     */
    public void showMoreOption(View view) {
        if (isFinishing() || view == null) {
            return;
        }
        MessageUserInfoDTO userInfo = ImKit.getCurrentUserInfo();
        List<MenuItemType> items = new ArrayList<>();
        items.add(MenuItemType.REMARK);
        if (!StringUtils.toSafeString((Object) sessionId).startsWith(ServerUrls.proxyKey)) {
            items.add(MenuItemType.REPORT);
        }
        if (userInfo != null) {
            // For example, isShield 0 gives SHIELD, and any other value gives SHIELD_CANCEL.
            items.add(userInfo.getIsShield() == 0 ? MenuItemType.SHIELD : MenuItemType.SHIELD_CANCEL);
        }
        morePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ToolbarMorePopupContent morePopupContent = new ToolbarMorePopupContent(view, this, items, new ToolbarMorePopupContent.MenuItemClickListener() {
            @Override
            public void onItemClick(MenuItemType type) {
                // The popup is dismissed before dispatching; a null type does nothing more.
                morePopup.dismiss();
                if (type == null) {
                    return;
                }
                switch (type) {
                    //店铺
                    case SHOP:
                        // Removes accountPrefix from the session id to get the bare user id, e.g.
                        // accountPrefix+"123" gives "123", and appends it to the shop URL.
                        String userId = StringUtils.toSafeString((Object) sessionId).replace(ServerUrls.accountPrefix, "");
                        Intent shopIntent = new Intent(P2PMessageActivity.this, BaseWebViewActivity.class);
                        shopIntent.putExtra("url", ServerUrls.shopIndexUrl + userId);
                        startActivity(shopIntent);
                        break;
                    //备注
                    case REMARK:
                        if (!StringUtils.isEmpty(sessionId)) {
                            // Opens the remark editor with the bare user id and the current
                            // display name.
                            Intent memoNameIntent = IMMemoNameActivity.buildIntent(P2PMessageActivity.this, StringUtils.toSafeString((Object) sessionId).replace(ServerUrls.accountPrefix, ""), UserDisplayHelper.getDisplayName(sessionId, SessionTypeEnum.P2P));
                            startActivity(memoNameIntent);
                        }
                        break;
                    //举报
                    case REPORT:
                        Map<String, String> params = new HashMap<>();
                        // tipHnUserId and tipUrl both get the bare user id; source is a fixed
                        // constant.
                        params.put("tipHnUserId", StringUtils.toSafeString((Object) sessionId).replace(ServerUrls.accountPrefix, ""));
                        params.put("source", StringUtils.toSafeString(TipNavigationUtils.SOURCE_1));
                        params.put("tipUrl", StringUtils.toSafeString((Object) sessionId).replace(ServerUrls.accountPrefix, ""));
                        String tipUrl = StringUtils.buildUrl(ServerUrls.reportUrl, params);
                        Intent intent = new Intent(P2PMessageActivity.this, BaseWebViewActivity.class);
                        // The report page opens only when buildUrl returns a non-empty URL.
                        if (!"".equals(tipUrl)) {
                            intent.putExtra("url", tipUrl);
                            startActivity(intent);
                        }
                        break;
                    //屏蔽
                    case SHIELD:
                    case SHIELD_CANCEL:
                        // userInfo was captured when the menu was built. The presenter gets 0 when
                        // the peer is currently unshielded and 1 when shielded, along with the
                        // receiver id.
                        if (userInfo == null) {
                            return;
                        }
                        if (userInfo.getIsShield() == 0) {
                            presenter.showErrorCode(0, StringUtils.toSafeString(userInfo.getReceiveId()));
                        } else {
                            presenter.showErrorCode(1, StringUtils.toSafeString(userInfo.getReceiveId()));
                        }
                        break;
                }
            }
        });
        morePopup.setContentView(morePopupContent);
        // A background together with focusable and outside-touchable lets a touch outside the
        // popup close it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setAnimationStyle(R.style.toolbarMenuAnimStyle);
        morePopup.setClippingEnabled(false);
        // The popup is shown at the top of the window only while the activity is not finishing.
        if (!isFinishing()) {
            morePopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.TOP, 0, 0);
        }
    }

    @Override
    protected BaseChatFragment createFragment() {
        Bundle extras = launchIntent.getExtras();
        // With no extras the screen finishes and returns no fragment, so sessionFragment and
        // presenter stay null.
        if(extras==null){
            finish();
            return null;
        }
        extras.putSerializable("type", SessionTypeEnum.P2P);
        sessionFragment = new P2PMessageFragment();
        sessionFragment.setArguments(extras);
        sessionFragment.setContainerId(R.id.message_fragment_container);
        // The presenter is bound to this fragment and activity.
        presenter = new ChatInfoPresenter(sessionFragment, this);
        return sessionFragment;
    }

    /**
     * Shows the local display name when there is one; otherwise it fetches the profile from NIM
     * and shows the first result's name.
     */
    public void fetchNickname() {
        String nickName = UserDisplayHelper.getDisplayName(sessionId, SessionTypeEnum.P2P);
        if (StringUtils.isEmpty(nickName)) {
            List<String> accountList = new ArrayList<>();
            accountList.add(sessionId);
            NIMClient.getService(UserService.class).fetchUserInfo(accountList)
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            // An empty or null result leaves the text unchanged.
                            if (param != null && param.size() > 0) {
                                if (usernameView != null)
                                    usernameView.setText(StringUtils.toSafeString((Object) param.get(0).getName()));
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            StatisticsHelper.sendEventWithKeyValue("im_error", "code", "P2PMessageActivity->fetchUserInfo : " + code);
                        }

                        // Exceptions are logged and reported as an "im_error" event.
                        @Override
                        public void onException(Throwable exception) {
                            LogUtil.debugWithTag("fetchUserInfo：", String.valueOf(exception));
                            StatisticsHelper.sendEventWithKeyValue("im_error", "code", "P2PMessageActivity->fetchUserInfo : " + exception);

                        }
                    });
        } else {
            usernameView.setText(nickName);
        }
    }

    public void initToolbar() {
        // The toolbar is inflated only on the first call; later calls only refresh the name, the
        // call icon and the online tag.
        if (toolbar == null || toolbarView == null) {
            LogUtil.debug("初始化initToolaBarConfig");
            ToolbarConfig config = new ToolbarConfig();
            toolbarView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.im_toolbar, null);
            onlineStateView = toolbarView.findViewById(R.id.tv_online_state);
            usernameView = toolbarView.findViewById(R.id.title_username);
            youxuanIconView = toolbarView.findViewById(R.id.iv_youxuan);
            vipView = toolbarView.findViewById(R.id.vip_view);
            protectView = toolbarView.findViewById(R.id.protect_view);

            config.titleView = toolbarView;
            config.rightIcon = R.drawable.title_call;
            config.rightClicklistener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Strips every "test" and "hnw" substring, e.g. "hnw42" becomes "42", and
                    // passes the result as both ids along with the chat-detail page code.
                    String account = sessionId.replace("test", "").replace("hnw", "");
                    presenter.showNotice(account, PageType.CHATDETAIL.getCode(), account);
                }
            };
            config.menuIcon = R.drawable.title_more;
            config.menuClicklistener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreOption(v);
                }
            };
            toolbar = ToolbarHelper.initHnToolbar(this, config);
        }
        fetchNickname();
        View view = toolbar.getRightView(0);
        // The call icon shows only when current user info is known and right view 0 is an
        // ImageView.
        if (ImKit.getCurrentUserInfo() != null && view != null && view instanceof ImageView) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        refreshOnlineState();
    }

    /**
     * 启动聊天界面
     */
    public static void start(Context context, String account, AttachmentProvider backClass, IMMessage message) {
        // An empty account launches nothing.
        if (StringUtils.isEmpty(account)) {
            return;
        }
        // An open chat with the same account is reordered to the front with only the account
        // extra. Otherwise a new intent carries the customization, the optional anchor and the
        // evaluation flag, with SINGLE_TOP.
        if (isSessionOpen(account)) {
            LogUtil.debug(" 根据聊天对象的sessionID判断是否存在该会话 : " + P2PMessageActivity.isSessionOpen(account));
            Intent intent = new Intent();
            intent.setClass(context, P2PMessageActivity.class);
            intent.putExtra("account", account);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("account", account);
            intent.putExtra("customization", backClass);
            if (message != null) {
                intent.putExtra("anchor", message);
            }
            intent.putExtra("chat_evaluation_flag", evaluationEnabled);
            intent.setClass(context, P2PMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    private void updateIconTags(MessageUserInfoDTO.ReceiveUserIconInfoBean receiveUserIconInfoBean) {
        // The switch is read from the permanent memory cache and defaults to true.
        boolean youxuanIconSwitch = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
        // Priority is youxuan, then VIP, then safeguard, so at most one badge is shown per call,
        // e.g. VIP year 3 shows "3年". No view is hidden here, so a badge shown earlier stays
        // visible.
        if (receiveUserIconInfoBean.isYxUser() && youxuanIconSwitch) {
            youxuanIconView.setVisibility(View.VISIBLE);
        } else if (receiveUserIconInfoBean.getVipInfo() != null && receiveUserIconInfoBean.getVipInfo().isVip()) {
            vipView.setVisibility(View.VISIBLE);
            vipView.setText(receiveUserIconInfoBean.getVipInfo().getYear() +"年");
        }else if(receiveUserIconInfoBean.isSafeguard()){
            protectView.setVisibility(View.VISIBLE);
            protectView.setText(receiveUserIconInfoBean.getSafeguardYear() + "年");
        }
    }
}
