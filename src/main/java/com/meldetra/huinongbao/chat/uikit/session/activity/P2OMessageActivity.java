/*
 * Runs the one-to-one chat screen for an official account. The toolbar layout is inflated once,
 * its state tag is repurposed as a fixed "官方" label, and it shows the peer's name. The screen
 * hosts a ChatFragment whose arguments are the launch extras plus the session type. Listeners for
 * profile changes and online-state changes are registered in onCreate and removed in onDestroy,
 * and each one rebuilds the title.
 */
package com.meldetra.huinongbao.chat.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.online.OnlineStateManager;
import com.meldetra.huinongbao.chat.p2p.BaseChatFragment;
import com.meldetra.huinongbao.chat.p2p.ChatFragment;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.userdisplay.UserInfoNotifier;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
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
import java.util.List;

/**
 * 点对官方信息界面
 */
public class P2OMessageActivity extends BaseMessageActivity {
    /**
     * True from onResume until onStop; it flips on those two callbacks and nowhere else.
     */
    private boolean resumed = false;

    /**
     * Both views come from the toolbar layout inflated in initToolbar and stay null until it runs.
     */
    TextView onlineStateView, usernameView;

    HnToolbar toolbar;

    ViewGroup toolbarView;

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

    private UserInfoNotifier.UserInfoListener friendListener = new UserInfoNotifier.UserInfoListener() {
        @Override
        public void onUsersUpdated(List<String> accounts) {
            // Only changes that include the current peer refresh the title, e.g. accounts
            // ["a","b"] with sessionId "c" returns at once.
            if (!accounts.contains(sessionId)) {
                return;
            }
            updateTitle();
        }
    };

    /**
     * The same flag drives both subscriptions, so true in onCreate and false in onDestroy keep
     * them paired; the anonymous listeners hold this activity until they are unregistered.
     */
    private void setListening(boolean on) {
        if (on) {
            UserDisplayHelper.registerObserver(friendListener);
        } else {
            UserDisplayHelper.unregisterObserver(friendListener);
        }
        OnlineStateManager.getInstance().observeOnlineState(sessionListener, on);
    }

    /**
     * 用户在线状态监听
     */
    OnlineStateManager.OnlineStateListener sessionListener = new OnlineStateManager.OnlineStateListener() {

        // All four online and offline callbacks ignore the account lists and rebuild the title
        // from the current display name.
        @Override
        public void onAccountsOnline(List<String> onlineAccounts) {
            updateTitle();
        }

        @Override
        public void onAccountsOffline(List<String> offlineAccounts) {
            updateTitle();
        }

        @Override
        public void onCustomersOnline(List<String> onlineCustomers) {
            updateTitle();
        }

        @Override
        public void onCustomersOffline(List<String> offlineCustomers) {
            updateTitle();
        }
    };

    /**
     * Sets the activity title through setTitle, not through the toolbar's usernameView.
     */
    private void updateTitle() {
        setTitle(UserDisplayHelper.getDisplayName(sessionId, SessionTypeEnum.P2P));
    }

    /**
     * Runs at the end of every initToolbar call, after the name is refreshed.
     */
    private void setOfficialLabel() {
        setTitleTag("官方");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListening(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        setListening(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    protected BaseChatFragment createFragment() {
        // The extras hold what start() put there ("account", "customization", optional "anchor");
        // "type" is added so the fragment opens a P2P session.
        Bundle extras = launchIntent.getExtras();
        extras.putSerializable("type", SessionTypeEnum.P2P);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(extras);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * 启动聊天界面
     */
    public static void start(Context context, String account, AttachmentProvider backClass, IMMessage message) {
        // Packs the peer account, the attachment provider and, when given, an anchor message into
        // the launch intent.
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", backClass);
        if (message != null) {
            intent.putExtra("anchor", message);
        }
        intent.setClass(context, P2OMessageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward,
        // activities above it are cleared, and it receives the new intent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void initToolbar() {
        // The toolbar is inflated only on the first call; later calls skip straight to the name
        // and label refresh.
        if (toolbar == null || toolbarView == null) {
            LogUtil.debug("初始化initToolaBarConfig");
            ToolbarConfig config = new ToolbarConfig();
            toolbarView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.im_toolbar, null);
            onlineStateView = toolbarView.findViewById(R.id.tv_online_state);
            usernameView = toolbarView.findViewById(R.id.title_username);

            // Turns the online-state view into a static tag: white text, no status drawable and a
            // tag background.
            onlineStateView.setText("官方");
            onlineStateView.setTextColor(ContextCompat.getColor(this, R.color.white));
            onlineStateView.setCompoundDrawables(null, null, null, null);
            onlineStateView.setBackgroundResource(R.drawable.tag003_bg);

            config.titleView = toolbarView;
            toolbar = ToolbarHelper.initHnToolbar(this, config);
        }
        updateTitleName();
        setOfficialLabel();
    }

    /**
     * Picks the shown name in order: the nickname in ImKit's current user info, then the local
     * display name for sessionId, then an asynchronous profile fetch.
     */
    public void updateTitleName() {
        if (ImKit.getCurrentUserInfo() != null && !TextUtils.isEmpty(ImKit.getCurrentUserInfo().getNickName())) {
            usernameView.setText(ImKit.getCurrentUserInfo().getNickName());
        } else {
            String nickName = UserDisplayHelper.getDisplayName(sessionId, SessionTypeEnum.P2P);
            if (StringUtils.isEmpty(nickName)) {
                List<String> accountList = new ArrayList<>();
                accountList.add(sessionId);
                // The fetch is asynchronous, so the name stays as it was until onSuccess runs; the
                // null check guards usernameView in the callback.
                NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        // Only the first returned profile is used; an empty or null list leaves
                        // the text unchanged.
                        if (param != null && param.size() > 0) {
                            if (usernameView != null)
                                usernameView.setText(StringUtils.toSafeString((Object) param.get(0).getName()));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failures are reported as an "im_error" event that carries the result
                        // code.
                        StatisticsHelper.sendEventWithKeyValue("im_error", "code", "P2PMessageActivity->fetchUserInfo : " + code);
                    }

                    // Exceptions are ignored, so the name keeps its earlier value.
                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            } else {
                usernameView.setText(nickName);
            }
        }
    }
}
