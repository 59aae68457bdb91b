/*
 * Runs a one-to-one chat screen on top of BaseChatFragment and serves as the ChatView that
 * ChatInfoPresenter reports back to. The presenter is attached first. `init` then asks for the
 * session state, and `showUserInfo` stores the peer, retitles the screen, handles the launch
 * anchor and requests more data. The quick menu is assembled by `showMenu` and filtered by
 * `showInitData`. Both must call `applyMenuItems` before it is shown. Outgoing text goes through
 * the presenter's content check and returns via `showCheckResult`; other message types go straight
 * to `dispatchMessage`. EventBus subscribers feed in resends, auto-replies, attention and shield
 * changes, and evaluation actions.
 */
package com.meldetra.huinongbao.chat.p2p;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.core.event.AttentionEvent;
import com.meldetra.huinongbao.event.AutoReplyMessage;
import com.meldetra.huinongbao.event.CachedValueEvent;
import com.meldetra.huinongbao.event.EvaluationMenuEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.core.event.HideCallButtonEvent;
import com.meldetra.huinongbao.event.ImMessageBoxEvent;
import com.meldetra.huinongbao.event.ImMessageEvent;
import com.meldetra.huinongbao.event.LoginStateEvent;
import com.meldetra.huinongbao.event.PositionEvent;
import com.meldetra.huinongbao.core.event.SendMessageFailedEvent;
import com.meldetra.huinongbao.event.TokenEvent;
import com.meldetra.huinongbao.core.event.UpdateMessageListEvent;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.meldetra.huinongbao.chat.model.bean.IMCheckMsgBean;
import com.meldetra.huinongbao.chat.model.bean.IMEvaluationMenuBean;
import com.meldetra.huinongbao.chat.model.bean.IMMenuBean;
import com.meldetra.huinongbao.chat.model.bean.InitAfterBean;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.OrderInfoBean;
import com.meldetra.huinongbao.chat.model.bean.OrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.PurchaseLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.ViewInvoiceAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderLinkAttachment;
import com.meldetra.huinongbao.chat.presenter.ChatInfoPresenter;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.chat.view.widget.LiveFloatingEntranceLayout;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.chat.callback.ChatCallbacks;
import com.meldetra.huinongbao.im.event.EvaluationActionEvent;
import com.meldetra.huinongbao.chat.event.UserIconEvent;
import com.meldetra.huinongbao.chat.session.NimSdkInitializer;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.input.plugin.AppraiseAction;
import com.meldetra.huinongbao.chat.input.plugin.AvCallAction;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.chat.input.plugin.BusinessCardPlugin;
import com.meldetra.huinongbao.chat.input.plugin.LivePlugin;
import com.meldetra.huinongbao.chat.input.plugin.LocationPlugin;
import com.meldetra.huinongbao.chat.input.plugin.OrderHistoryPlugin;
import com.meldetra.huinongbao.chat.input.plugin.PaymentOrderPlugin;
import com.meldetra.huinongbao.chat.input.plugin.PhotoAction;
import com.meldetra.huinongbao.chat.input.plugin.PhotoPlugin;
import com.meldetra.huinongbao.chat.input.plugin.QuickReplyPlugin;
import com.meldetra.huinongbao.chat.input.plugin.ShopPlugin;
import com.meldetra.huinongbao.chat.input.plugin.SupplyPlugin;
import com.meldetra.huinongbao.chat.input.plugin.VideoAction;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.meldetra.huinongbao.chat.input.panel.ChatRecommendPanel;
import com.meldetra.huinongbao.chat.input.panel.MsgInputPanel;
import com.meldetra.huinongbao.chat.adapter.MessageActionMenu;
import com.meldetra.huinongbao.chat.adapter.BaseMessageActions;
import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the chat UI and the presenter's view, so most public methods are callbacks driven
 * by ChatInfoPresenter rather than by user input.
 */
public class P2PMessageFragment extends BaseChatFragment implements ChatView, ChatCallbacks.ChatDataCallback {

    public static final int MENU_TYPE_TEXT = 1;
    public static final int MENU_TYPE_PHOTO = 2;
    public static final int MENU_TYPE_AUDIO = 2;
    public static final int MENU_TYPE_VIDEO = 3;
    public static final int MENU_TYPE_CUSTOM = 4;
    public static final int MENU_TYPE_LIMIT = 5;
    private static final long THIRTY_DAYS_MILLIS = 30L * 24 * 60 * 60 * 1000;
    /**
     * Peer profile, null until `showUserInfo` receives a non-null result; handlers that read it
     * either null-check it or run only after that point.
     */
    private MessageUserInfoDTO userInfo;
    /**
     * Private preferences file named "intervalTime", opened in `onCreateView`.
     */
    private SharedPreferences preferences;
    /**
     * Created lazily by `showLoading` and reused, so there is only one loading dialog per
     * fragment.
     */
    private Dialog loadingDialog;

    /**
     * Inner receiver that updates the input panel's error state when connectivity broadcasts
     * arrive.
     */
    private class NetworkStateReceiver extends BroadcastReceiver {
        private static final String TAG = "NetworkStateReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a null action is ignored, so the `equals` call below cannot throw.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(CONNECTIVITY_ACTION)) {
                // Going offline always shows the network error. Coming back online clears it only
                // when input is not disabled, so a reconnect cannot re-enable input that
                // `showUserInfo` or `showMenu` turned off.
                if (!NetworkUtils.isConnected(getContext())) {
                    //无网络
                    inputPanel.setErrorState(true, getString(R.string.nim_message_fragment_network_error));
                } else if (!inputDisabled) {
                    inputPanel.showDefaultError(false);
                }
            }
        }
    }

    /**
     * Set to true when user info fails to load or the server denies bottom functions, and back to
     * false after a successful `showUserInfo`. The network receiver reads it.
     */
    private boolean inputDisabled;
    private FrameLayout messageListContainer;
    /**
     * Created in `onCreateView` and kept hidden until `showLiveInfo` supplies a live broadcast.
     */
    private LiveFloatingEntranceLayout liveEntranceLayout;
    private NetworkStateReceiver networkReceiver = new NetworkStateReceiver();
    /**
     * Platform broadcast action for connectivity changes, used to build the receiver's filter.
     */
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Ensures the deleted-account tip is saved at most once for each fragment instance.
     */
    private boolean isUserDeleteTip;
    /**
     * Two-call gate for `applyMenuItems`: the first call only sets it, and later calls show the
     * menu.
     */
    private AtomicBoolean isMenuExist = new AtomicBoolean(false);
    private ChatInfoPresenter presenter;
    /**
     * Assigned in `createInputPanel`; the network receiver and the callbacks below all expect it
     * to be set.
     */
    ChatRecommendPanel inputPanel;
    /**
     * Raw list of BaseAction entries collected by `showMenu`, pruned by `showInitData` and handed
     * to `inputPanel.showQuickMenus`.
     */
    private ArrayList allMenus = new ArrayList();
    /**
     * Cached result from `showInitData`, so that `showMenu` can re-run the filter if menu flags
     * arrive after it.
     */
    private InitAfterBean initAfterData;

    /**
     * Called from `onCreate` and paired with `unregisterNetworkReceiver` in `onDestroy`, so the
     * receiver lives for the whole fragment lifecycle rather than only while it is visible.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_ACTION);
        getContext().registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        getContext().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (userInfo != null && userInfo.getReceiveId() != null) {
            presenter.showTime(userInfo.getReceiveId());
        }
    }

    @Override
    protected List<BaseAction> buildMenuItems() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new PhotoAction());
        actions.add(new VideoAction());
        actions.add(new AvCallAction());
        actions.add(new OrderHistoryPlugin());
        actions.add(new LocationPlugin());
        actions.add(new PaymentOrderPlugin());
        actions.add(new SupplyPlugin());
        actions.add(new LivePlugin());
        actions.add(new BusinessCardPlugin());
        if (customization != null && customization.actions != null && !customization.actions.isEmpty()) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    @Override
    protected void handleAnchorAttachment() {
        // `getArguments` must be non-null here. A missing anchor leaves every flag false and falls
        // to the last branch.
        IMMessage anchor = (IMMessage) getArguments().getSerializable("anchor");
        boolean isPurchaseMessage = (anchor != null
                && anchor.getAttachment() != null
                && anchor.getAttachment() instanceof PurchaseLinkAttachment);
        boolean isSupplyMessage = (anchor != null
                && anchor.getAttachment() != null
                && anchor.getAttachment() instanceof SupplyLinkAttachment);
        boolean isOrderMessage = (anchor != null
                && anchor.getAttachment() != null
                && anchor.getAttachment() instanceof OrderLinkAttachment);

        boolean isYxOrderMessage = (anchor != null
                && anchor.getAttachment() != null
                && anchor.getAttachment() instanceof YxOrderLinkAttachment);

        boolean isQuotePriceMessage = (anchor != null
                && anchor.getAttachment() != null
                && anchor.getAttachment() instanceof QuotePriceLinkAttachment);

        boolean isViewInvoiceMessage = (anchor != null
                && anchor.getAttachment() != null
                && anchor.getAttachment() instanceof ViewInvoiceAttachment);
        // The welcome-content test is used only when none of the attachment types matched, because
        // its branch comes last in the chain.
        boolean isWelcomeMessage = (anchor != null
                && StringUtils.safeString((Object) anchor.getContent()).contains("welcome_tips_"));

        boolean needRefresh = false;
        // The prompt is sent by default. Each branch clears `hasFirstNotify` when it has no prompt
        // to show.
        boolean hasFirstNotify = true;
        String prompt = "";
        boolean isCheckUserProtection = false;
        if (isPurchaseMessage) {
            // A purchase anchor is not forwarded; it only sets the "purchase" prompt and refreshes
            // the list.
            PurchaseLinkAttachment purchaseLinkAttachment = (PurchaseLinkAttachment) anchor.getAttachment();
            prompt = "purchase";
            needRefresh = true;
        } else if (isSupplyMessage) {
            SupplyLinkAttachment supplyLinkAttachment = (SupplyLinkAttachment) anchor.getAttachment();
            MessageHelper.getInstance().forwardSupplyLink(sessionId, supplyLinkAttachment);
            prompt = "product";
            isCheckUserProtection = true;
            needRefresh = true;
        } else if (isOrderMessage) {
            OrderLinkAttachment orderLinkAttachment = (OrderLinkAttachment) anchor.getAttachment();
            MessageHelper.getInstance().forwardOrderLink(sessionId, orderLinkAttachment);
            prompt = "order";
            needRefresh = true;
        } else if (isYxOrderMessage) {
            YxOrderLinkAttachment yxOrderLinkAttachment = (YxOrderLinkAttachment) anchor.getAttachment();
            MessageHelper.getInstance().forwardYxOrderLink(sessionId, yxOrderLinkAttachment);
            needRefresh = true;
            hasFirstNotify = false;
        } else if (isQuotePriceMessage) {
            QuotePriceLinkAttachment quotePriceLinkAttachment = (QuotePriceLinkAttachment) anchor.getAttachment();
            MessageHelper.getInstance().forwardQuotePriceLink(sessionId, quotePriceLinkAttachment);
            // The quote-price prompt comes from the content: "welcome_tips_shop" becomes "shop".
            // Without that marker, no prompt is sent.
            if (StringUtils.safeString((Object) anchor.getContent()).contains("welcome_tips_")) {
                prompt = StringUtils.safeString((Object) anchor.getContent()).replace("welcome_tips_", "");
            } else {
                hasFirstNotify = false;
            }
        } else if (isViewInvoiceMessage) {
            // An invoice anchor is resent as-is through `sendMessage`, so the forbidden-account
            // check and the text/non-text routing still apply.
            sendMessage(anchor);
            hasFirstNotify = false;
        } else if (isWelcomeMessage) {
            // Example: content "welcome_tips_shop" gives the prompt "shop", which also turns on
            // the protection tip below.
            prompt = StringUtils.safeString((Object) anchor.getContent()).replace("welcome_tips_", "");
            if ("shop".equals(prompt)) {
                isCheckUserProtection = true;
            }
        } else {
            // Covers no anchor and any unrecognised attachment: no forward, no refresh and no
            // prompt.
            hasFirstNotify = false;
        }
        if (messageListPanel != null && needRefresh) {
            messageListPanel.refresh();
        }
        if (presenter != null && hasFirstNotify) {
            // Example: a supply anchor leads to `showPrompt(sessionId, "product")` after the link
            // is forwarded.
            presenter.showPrompt(StringUtils.safeString((Object) sessionId), prompt);
        }
        // Reached only for a supply anchor or a "shop" welcome. It relies on `userInfo` already
        // being set, which `showUserInfo` does before calling this method.
        if (isCheckUserProtection && userInfo.isProtection()) {
            MessageHelper.getInstance().sendTipOnce(sessionId, getActivity());
        }
    }

    @Subscribe
    public void RefreshQuickMessageEvent(LoginStateEvent onReLoginEvent) {
        if (onReLoginEvent == null) {
            return;
        }
        rootView.findViewById(R.id.rv_phraseList).setTag(R.id.btn_refresh, onReLoginEvent.isLoaded());
    }

    @Override
    public void showUnreadCount(int count) {
        if (getActivity() == null) {
            return;
        }
        if (count == 0) {
            MessageHelper.getInstance().sendLocalTip("您已屏蔽对方", false);
        } else {
            MessageHelper.getInstance().sendLocalTip("您已取消屏蔽对方", false);
        }
    }

    @Subscribe
    public void IMReEditEvent(TokenEvent declHolder) {
        if (declHolder == null) {
            return;
        }
        inputPanel.insertText(StringUtils.safeString((Object) declHolder.getToken()));
        inputPanel.showTextInput(true);
    }

    public MessageUserInfoDTO getUserInfo() {
        return userInfo;
    }

    @Override
    public void showUserDetail(MessageUserInfoDTO userInfo) {
        if (userInfo != null) {
            if (userInfo.getIsConcerns() == 0) {
                attentionTipsLayout.setVisibility(View.VISIBLE);
                MessageHelper.getInstance().sendLocalTip("您已取消关注对方", false);
            } else {
                attentionTipsLayout.setVisibility(View.GONE);
                MessageHelper.getInstance().sendLocalTip("您已关注对方", false);
            }
        }
    }

    /**
     * Passes the customization buttons to the host activity. The cast means the host must be a
     * P2PMessageActivity.
     */
    public void openSessionActivity() {
        if (customization != null && customization.buttons != null) {
            if (getActivity() != null) {
                ((P2PMessageActivity) getActivity()).setupButtons((P2PMessageActivity) getActivity(), customization.buttons);

            }
        }
    }

    @Override
    protected boolean canSendMessage(IMMessage message) {
        if (NIMClient.getStatus() == StatusCode.FORBIDDEN) {
            MessageHelper.getInstance().sendLocalTip("发送失败，您的账号已被禁用，请联系客服", false);
            ButtonDialog.createTwoButtonWithContent(rootView.getContext(), getString(R.string.tip),
                    getString(R.string.send_failed_because_account_forbiden), new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            rootView.getContext().startActivity(new Intent(rootView.getContext(), LoginActivity.class));
                        }
                    }).show();
            return false;
        }
        return true;
    }

    @Override
    public void showAlert(String data) {
        hideLoading();
        // An empty response, an empty array or any parse exception all end with the same failure
        // toast. The loading dialog has already been dismissed by then.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.show(getContext(), "接口请求失败，请稍后再试");
            return;
        }
        try {
            JSONArray jsonObjects = JSON.parseArray(data);
            if (jsonObjects == null || jsonObjects.isEmpty()) {
                ToastUtils.show(getContext(), "接口请求失败，请稍后再试");
                return;
            }
            List<IMEvaluationMenuBean> menus = new ArrayList<>();
            for (int i = 0; i < jsonObjects.size(); i++) {
                JSONObject jsonObject = jsonObjects.getJSONObject(i);
                IMEvaluationMenuBean menu = new IMEvaluationMenuBean();
                menu.setMenuType(0);
                menu.setMenuContent(jsonObject.getString("type"));
                // An object without an "items" array fails inside the loop and is caught below, so
                // the whole menu is dropped rather than only that entry.
                JSONArray items = jsonObject.getJSONArray("items");
                List<IMEvaluationMenuBean> childMenus = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    Object item = items.get(j);
                    if (item instanceof String) {
                        IMEvaluationMenuBean childMenu = new IMEvaluationMenuBean();
                        childMenu.setMenuType(1);
                        childMenu.setMenuContent((String) item);
                        childMenu.setParentMenuContent(jsonObject.getString("type"));
                        childMenus.add(childMenu);
                    }
                }
                menu.setChildMenus(childMenus);
                menus.add(menu);
            }
            // The list is refreshed only when the panel exists, right after the menu is shown.
            if (inputPanel != null) {
                inputPanel.showEvaluationMenus(menus);
                messageListPanel.refresh();
            }

        } catch (Exception throwable) {
            ToastUtils.show(getContext(), "接口请求失败，请稍后再试");
        }
    }

    @Override
    public void showTip(String tip) {
        inputPanel.setErrorState(true, tip);
    }

    @Override
    protected void init() {
        if (presenter != null) {
            IMMessage anchor = (IMMessage) getArguments().getSerializable("anchor");
            boolean isPurchaseMessage = (anchor != null
                    && anchor.getAttachment() != null
                    && anchor.getAttachment() instanceof PurchaseLinkAttachment);
            boolean isSupplyMessage = (anchor != null
                    && anchor.getAttachment() != null
                    && anchor.getAttachment() instanceof SupplyLinkAttachment);
            boolean isOrderMessage = (anchor != null
                    && anchor.getAttachment() != null
                    && anchor.getAttachment() instanceof OrderLinkAttachment);
            String extendId = "";
            String bizType = "";
            if (isPurchaseMessage) {
                PurchaseLinkAttachment purchaseLinkAttachment = (PurchaseLinkAttachment) anchor.getAttachment();
                extendId = StringUtils.safeString(purchaseLinkAttachment.getId());
                bizType = "purchase";
            } else if (isSupplyMessage) {
                SupplyLinkAttachment supplyLinkAttachment = (SupplyLinkAttachment) anchor.getAttachment();
                extendId = StringUtils.safeString(supplyLinkAttachment.getSupplyId());
                bizType = "supply";
            } else if (isOrderMessage) {
                OrderLinkAttachment orderLinkAttachment = (OrderLinkAttachment) anchor.getAttachment();
                String code = StringUtils.safeString((Object) orderLinkAttachment.getSaleCode()).trim();
                // For an order, the trimmed sale code is preferred. Example: a sale code of "  "
                // trims to "", so the intent id is used instead.
                extendId = code.isEmpty() ? StringUtils.safeString(orderLinkAttachment.getIntentId()) : code;
                bizType = "order";
            }
            // The default is false, so the unboxing cast only shows the loading dialog when strict
            // mode was explicitly stored as true.
            Object value = MemoryCache.getInstance().getPermanent("chat_in_strict_model", false);
            if ((boolean) value) {
                showLoading();
            }
            presenter.showSessionState(sessionId,
                    getArguments().getBoolean("chat_evaluation_flag"), extendId, bizType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NimSdkInitializer.getInstance().initIm(getContext());
        registerNetworkReceiver();
    }

    /**
     * Builds a dialog without dim or blur that cannot be cancelled by back or an outside touch. It
     * is shown only when not already showing, so repeated calls never stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), R.style.Dialog_ContentOverlay);
            loadingDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            loadingDialog.setContentView(R.layout.progress_dialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Bound from `rootView` in `onCreateView`; the attention layout's visibility follows
     * `isConcerns`.
     */
    protected HnUIRoundButton attentionButton;
    protected RelativeLayout attentionTipsLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.post(new VisibleHolder(false));
        if (presenter != null) {
            presenter.showWarning(sessionId);
        }
        hideLoading();
        unregisterNetworkReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluationActionEvent(EvaluationActionEvent event) {
        if (inputPanel.isEvaluationLayoutVisible()) {
            inputPanel.hideEvaluationLayout();
        } else {
            showLoading();
            presenter.dismissDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.attentionButton = (HnUIRoundButton) rootView.findViewById(R.id.btn_attention);
        this.attentionTipsLayout = (RelativeLayout) rootView.findViewById(R.id.lay_attention_tips);
        this.preferences = getActivity().getSharedPreferences("intervalTime", Context.MODE_PRIVATE);
        this.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (P2PMessageFragment.this.presenter != null) {
                    StatisticsHelper.onEvent("attention_click");
                    presenter.showToast(sessionId);
                }
            }
        });
        messageListContainer = (FrameLayout) rootView.findViewById(R.id.message_activity_list_view_container);
        liveEntranceLayout = new LiveFloatingEntranceLayout(getActivity());
        // Adding at index `getChildCount` places the live entrance as the last child, so it draws
        // above the message list.
        messageListContainer.addView(liveEntranceLayout, messageListContainer.getChildCount());
        liveEntranceLayout.hide();
        return rootView;
    }

    @Subscribe
    public void reSendMessageEvent(final ImMessageEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        sendMessage(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitIMEvaluationEvent(EvaluationMenuEvent submitIMEvaluationEvent) {
        List<IMEvaluationMenuBean> menus = submitIMEvaluationEvent.menus;
        if (menus == null || menus.isEmpty()) {
            return;
        }
        boolean isAnyChecked = false;//是否有选中的菜单
        for (IMEvaluationMenuBean item : menus) {
            if (item.isChecked()) {
                isAnyChecked = true;
                break;
            }
        }
        if (!isAnyChecked) {
            ToastUtils.show(getContext(), "请选择理由");
            return;
        }
        showLoading();
        presenter.showEvaluationMenu(sessionId, menus);
    }

    @Subscribe
    public void refreshAttentionStatus(AttentionEvent event) {
        if (event == null) {
            return;
        }
        int status = event.getStatus();
        MessageUserInfoDTO userInfo = ImKit.getCurrentUserInfo();
        if (userInfo != null) {
            userInfo.setIsConcerns(status);
            ImKit.setCurrentUserInfo(userInfo);
            showUserDetail(userInfo);
        }
    }

    @Subscribe
    public void refreshShieldStatus(PositionEvent event) {
        if (event == null) {
            return;
        }
        int status = event.getPosition();
        MessageUserInfoDTO userInfo = ImKit.getCurrentUserInfo();
        if (userInfo != null) {
            userInfo.setIsShield(status);
            ImKit.setCurrentUserInfo(userInfo);
        }
    }

    @Subscribe
    public void sendMessageEvent(AutoReplyMessage event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        IMMessage message = event.getMessage();
        if (event.getReplyType() != null) {
            switch (event.getReplyType()) {
                case AUTO_REPLY_TYPE:
                    //自动回复
                    if (userInfo != null && !userInfo.isAutoReply()) {
                        MessageHelper.getInstance().saveTipMessage("卖家已关闭自动回复功能，请发消息进行询问", 8, sessionId, 0L);
                        return;
                    }
                    break;
                default:
                    break;
            }

        }
        sendMessage(message);
    }

    @Subscribe
    public void refreshCustomNotification(final ImMessageBoxEvent imMessageEvent) {
        if (imMessageEvent == null) {
            return;
        }
        IMMessage customNotification = imMessageEvent.getMessage();
        if (customNotification == null
                || !sessionId.equals(StringUtils.safeString((Object) customNotification.getSessionId()))) {
            return;
        }
        messageListPanel.appendMessage(customNotification);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageListEvent(UpdateMessageListEvent updateMessageListEvent) {
        messageListPanel.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendIMMessageSuccessEvent(CachedValueEvent sendIMMessageEvent) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getStatus() == 5 && !isUserDeleteTip) {
            isUserDeleteTip = true;
            //发送提醒消息,用户已注销
            MessageHelper.getInstance().saveTipMessage(getString(R.string.im_target_user_delete), 4, sessionId,
                    (sendIMMessageEvent.getValue()) + 10L);
        } else {
            int riskLevel = userInfo.getRiskLevel();
            if (riskLevel == 1 || riskLevel == 2) {
                //发送提醒消息,用户信用不佳
                MessageHelper.getInstance().saveTipMessage(StringUtils.safeString((Object) userInfo.getTipsContent()), 3,
                        sessionId, (sendIMMessageEvent.getValue()) + 10L);
            }
        }
    }

    public void clearState() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (ImKit.getCurrentUserInfo() == null && userInfo != null) {
            ImKit.setCurrentUserInfo(userInfo);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            UiUtil.hideKeyboard(getActivity());
        }
        try {
            playerHelper.onPause();
        } catch (Exception e) {

        }
    }

    @Override
    protected BaseMessageActions createMessageItemView(ChatPanelHost chat, View children, IMMessage message,
            boolean isQuickSale, boolean isFromShopDetail) {
        return new MessageActionMenu(chat, children, message, false, false);
    }

    /**
     * Applies the same banner rule as `showUserDetail` without posting a tip, then refreshes the
     * list even when the info is null.
     */
    public void updateAttentionView(MessageUserInfoDTO messageUserInfo) {
        if (messageUserInfo != null) {
            if (messageUserInfo.getIsConcerns() == 0) {
                attentionTipsLayout.setVisibility(View.VISIBLE);
            } else {
                attentionTipsLayout.setVisibility(View.GONE);
            }
        }
        if (messageListPanel != null) {
            messageListPanel.refresh();
        }
    }

    @Override
    protected MsgInputPanel createInputPanel(ChatPanelHost chat, View rootView,
            List<BaseAction> actions) {
        inputPanel = new ChatRecommendPanel(chat, rootView, actions);
        return inputPanel;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (message != null && canSendMessage(message)) {
            prepareMessage(message);
            if (message.getMsgType() == MsgTypeEnum.text) {
                presenter.showMessage(message, sessionId);
            } else {
                dispatchMessage(message);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showUserInfo(MessageUserInfoDTO info) {
        hideLoading();
        if (info == null) {
            inputPanel.showDefaultError(true);
            inputDisabled = true;
            return;
        }
        UserIconEvent event = new UserIconEvent();
        event.iconInfo = info.getReceiveUserIconInfo();
        EventBusHelper.post(event);
        presenter.showTime(info.getReceiveId());
        presenter.loadUserOrders(info.getReceiveId() + "");
        presenter.loadInitAfter(String.valueOf(info.getReceiveId()));
        if (messageListPanel != null) {
            // Status 2 marks the peer as banned. The list is blocked, and the banned tip is posted
            // 500 ms later through the attention button's handler.
            if (info.getStatus() == 2) {
                messageListPanel.setBlocked(true);
                attentionButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageHelper.getInstance().sendTipContainingText(sessionId, "对方已被封号，消息无法送达");
                    }
                }, 500);
            } else {
                messageListPanel.setBlocked(false);
            }
        }
        inputPanel.showDefaultError(false);
        inputDisabled = false;
        // Must be assigned before `handleAnchorAttachment` at the end, because that method reads
        // `isProtection` from this field.
        userInfo = info;
        ImKit.setCurrentUserInfo(info);
        inputPanel.showEmojiLayoutIfSaved(getActivity());
        if (getActivity() instanceof P2PMessageActivity) {
            ((P2PMessageActivity) getActivity()).initToolbar();
        }
        if (info.isProtection()) {
            MessageHelper.getInstance().sendTipOnce(sessionId, getActivity());
        }
        inputPanel.setRelationEnabled(info.isAutoReply());

        // Title rule: a display name that is blank or starts with `ACCOUNT_PREFIX` is replaced by
        // a non-blank nickname. Example: a blank display name and nickname "Li" give the title
        // "Li"; if the nickname is blank too, the blank display name is kept.
        String displayName = UserDisplayHelper.getDisplayName(sessionId, SessionTypeEnum.P2P);
        if (getActivity() != null) {
            if (StringUtils.safeString((Object) displayName).startsWith(ServerUrls.ACCOUNT_PREFIX)
                    || "".equals(StringUtils.safeString((Object) displayName).trim())) {
                if (StringUtils.safeString((Object) info.getNickName()).trim().length() > 0) {
                    getActivity().setTitle(StringUtils.safeString((Object) info.getNickName()));
                } else {
                    getActivity().setTitle(displayName);
                }
            } else {
                getActivity().setTitle(displayName);
            }
        }
        updateAttentionView(info);
        handleAnchorAttachment();
    }

    private void dispatchMessage(IMMessage message) {
        // For a banned peer (status 2), the message is saved locally as failed, with unread
        // counting and push turned off. It is appended and tipped only if that save succeeds.
        if (userInfo != null && userInfo.getStatus() == 2) {
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            config.enablePush = false;
            message.setConfig(config);
            message.setStatus(MsgStatusEnum.fail);
            MessageHelper.getInstance().saveMessageLocally(message, false, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    messageListPanel.appendMessage(message);
                    MessageHelper.getInstance().sendLocalTip("对方已被封号，消息无法送达", false);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            RequestCallback callback = new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {

                }

                @Override
                public void onFailed(int code) {
                    EventBusHelper.post(new SendMessageFailedEvent());
                }

                @Override
                public void onException(Throwable exception) {
                    EventBusHelper.post(new SendMessageFailedEvent());
                }
            };
            MessageHelper.getInstance().sendMessageWithCallback(message, false, callback);
            // Appended right after the send call, without waiting for the callback; a failure is
            // reported later only through SendMessageFailedEvent.
            messageListPanel.appendMessage(message);
        }
    }

    private void showLiveEntrance(final LiveInfoBean bean) {
        // A visible entrance is left unchanged, so the first live broadcast shown keeps its image,
        // title and click target.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (liveEntranceLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        liveEntranceLayout.setRivHeadPic(FilePrefixUtil.getImageUrl(bean.getImage()));
        liveEntranceLayout.setTvUserName(StringUtils.safeString((Object) bean.getTitle()));
        liveEntranceLayout.setLlLookLiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveNavigator.playLive((Context) getActivity(), bean.getId(), 2,
                        (LiveNavigator.LiveEntryListener) null);
                // The click also reports a "live_click" event with the live id and the chat page
                // as its source.
                Map<String, String> params = new HashMap<>();
                params.put("live_id", StringUtils.safeString(bean.getId()));
                params.put("from", "聊天页面");
                StatisticsHelper.onEventWithParams("live_click", params);
            }
        });
        liveEntranceLayout.show();
    }

    @Override
    public void showLiveInfo(LiveInfoBean bean) {
        if (bean != null) {
            showLiveEntrance(bean);
        } else {
            if (liveEntranceLayout.getVisibility() == View.VISIBLE) {
                liveEntranceLayout.hide();
            }
        }
    }

    @Override
    public void showMenu(IMMenuBean data) {
        if (!data.enter) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                return;
            }
        }
        if (!data.createSession) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                return;
            }
        }
        //不显示通话按钮时发送事件
        if (!data.callMobile) {
            EventBusHelper.post(new HideCallButtonEvent());
        }
        // With bottom functions denied, input is disabled and the gate is still advanced, so the
        // menu logic counts this as one of its two callbacks.
        if (!data.bottomFunction) {
            inputDisabled = true;
            inputPanel.setErrorState(true, getString(R.string.nim_message_fragment_error));
            applyMenuItems();
            return;
        }
        // Order of `allMenus`: appraise, quick reply (optional), shop, supply (optional), photo
        // (optional), payment (optional).
        allMenus.add(new AppraiseAction());
        if (!data.useQuickPhrases) {
            inputPanel.hideQuickPhrases();
        } else {
            allMenus.add(new QuickReplyPlugin(playerHelper));
        }
        allMenus.add(new ShopPlugin());
        if (!data.sendProduce) {
            // Hands the supply plugin's class-name tag to the panel instead of adding a supply
            // entry to the quick menu.
            inputPanel.dispatchActionTag(SupplyPlugin.class.getName());
        } else {
            SupplyPlugin menuItem = new SupplyPlugin();
            menuItem.setTitleResId(R.string.input_panel_supply_list_menu);
            allMenus.add(menuItem);
        }
        if (!data.usePhoto) {
            PhotoPlugin menuItem = new PhotoPlugin();
            // When photos are denied, a PhotoPlugin is bound under PhotoAction's tag instead of
            // adding the photo entry.
            inputPanel.bindActionTag(PhotoAction.class.getName(), menuItem);
        } else {
            PhotoAction menuItem = new PhotoAction();
            menuItem.setTitleResId(R.string.input_panel_photo_menu);
            allMenus.add(menuItem);
        }
        if (!data.usePayment) {
            inputPanel.dispatchActionTag(PaymentOrderPlugin.class.getName());
        } else {
            allMenus.add(new PaymentOrderPlugin());
        }
        if (!data.sendMessage) {
            inputPanel.showForbiddenText();
        }
        if (!data.sendVoice) {
            inputPanel.disableAudioInput();
        }
        if (!data.shot) {
            // When shooting is denied, a `VideoAction(true)` is bound under the VideoAction tag.
            VideoAction menuItem = new VideoAction(true);
            inputPanel.bindActionTag(VideoAction.class.getName(), menuItem);
        }
        if (!data.sendHistoryOrder) {
            inputPanel.dispatchActionTag(OrderHistoryPlugin.class.getName());
        }
        if (!data.sendAddress) {
            inputPanel.dispatchActionTag(LocationPlugin.class.getName());
        }
        if (!data.video) {
            inputPanel.dispatchActionTag(AvCallAction.class.getName());
        }
        if (!data.anthor) {
            inputPanel.dispatchActionTag(LivePlugin.class.getName());
        }
        if (!data.idCard) {
            inputPanel.dispatchActionTag(BusinessCardPlugin.class.getName());
        }
        // If init data arrived first, `allMenus` was empty when it was filtered, so the filter is
        // re-run now that the entries exist. That call also advances the gate.
        if (initAfterData != null) {
            showInitData(initAfterData);
            return;
        }
        applyMenuItems();
    }

    @Override
    public void showInitData(InitAfterBean data) {
        if (data != null) {
            initAfterData = data;
            Iterator<BaseAction> iterator = allMenus.iterator();
            while (iterator.hasNext()) {
                BaseAction actionItem = iterator.next();
                if (actionItem.getTag().equals(SupplyPlugin.class.getName()) || actionItem.getTag().equals(
                        PaymentOrderPlugin.class.getName())) {
                    if (!data.isExistSupply()) {
                        iterator.remove();
                    }
                } else if (actionItem.getTag().equals(AppraiseAction.class.getName())) {
                    if (!data.isToUserExistSupply()) {
                        iterator.remove();
                    }
                }
            }

        }
        applyMenuItems();
    }

    @Override
    public void showOrder(OrderInfoBean data) {
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        for (OrderInfoBean.ListBean item : data.getList()) {
            if (item.getOrderDetails() == null || item.getOrderDetails().size() <= 0) {
                continue;
            }
            OrderInfoBean.ListBean.OrderDetailsBean detailsBean =
                    item.getOrderDetails().get(0);
            showOrderEntrance(item.getTotalAmount(),
                    detailsBean.getProductName(),
                    detailsBean.getProductImg(),
                    item.getOrderCode());
        }

    }

    @Override
    public void showCallResult(int code, String msg) {
        hideLoading();
        if (code == 0) {
            ToastUtils.show(getContext(), "提交成功");
            inputPanel.hideEvaluationLayout();
        } else {
            ToastUtils.show(getContext(), msg);
        }
    }

    private void showOrderEntrance(double price, String title, String imageurl, final String orderNo) {
        // Inflates a new 85 dp card for each call. Its close button removes only that card, and
        // its pay button opens the order detail for `orderNo`. The card is appended on top of the
        // list and fades in.
        if ((getActivity() != null && getActivity().isFinishing()) || getContext() == null) {
            return;
        }
        final View liveEntranceLayout = LayoutInflater.from(getContext()).inflate(R.layout.order_floating_entrance_layout, null);
        liveEntranceLayout.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListContainer.removeView(liveEntranceLayout);
            }
        });
        liveEntranceLayout.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = OrderDetailActivity.newIntent(getContext(), orderNo, true);
                startActivity(intent);
            }
        });
        ((TextView) liveEntranceLayout.findViewById(R.id.tv_produce_name)).setText(title);
        ((TextView) liveEntranceLayout.findViewById(R.id.tv_price)).setText(String.valueOf(price));
        ImageView image = liveEntranceLayout.findViewById(R.id.riv_image);
        ImageLoadUtil.loadImage2View(FilePrefixUtil.getImageUrl(imageurl), image, R.drawable.default_member_photo,
                R.drawable.default_member_photo, R.drawable.default_member_photo);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(85.0F));
        messageListContainer.addView(liveEntranceLayout, messageListContainer.getChildCount(), params);
        liveEntranceLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.im_floating_fade_in));

    }

    @Override
    public void attachPresenter(ChatInfoPresenter presenter) {
        this.presenter = presenter;
    }

    // 菜单需等待两次回调都返回后才应用
    private void applyMenuItems() {
        // Every call after the first redraws from the current `allMenus`, so a repeated
        // `showInitData` refreshes the menu again.
        if (isMenuExist.get()) {
            inputPanel.showQuickMenus(allMenus);
        } else {

            isMenuExist.set(true);
        }
    }

    @Override
    public void showCheckResult(IMMessage message, IMCheckMsgBean imCheckMsgBean) {
        if (getActivity() != null && !getActivity().isFinishing() && message != null) {
            String content = "";
            if (imCheckMsgBean == null) {
                content = message.getContent();
            } else {
                switch (imCheckMsgBean.getCode()) {
                    case 0:
                        //合规
                        content = message.getContent();
                        break;
                    case 1:
                        //修改，存在敏感词汇
                        content = imCheckMsgBean.getContent();

                        break;
                    case 2:
                        //屏蔽
                        ToastUtils.show(getActivity(), getString(R.string.im_send_content_prohibit));
                        break;
                }
            }

            // Empty content stops the dispatch, which is how blocked messages are dropped.
            // Otherwise the message text is overwritten before sending.
            if (!StringUtils.isEmpty(content)) {
                message.setContent(content);
                dispatchMessage(message);
            }
        }

    }

    @Override
    public void onMessageResult(IMMessage message) {
    }

}
