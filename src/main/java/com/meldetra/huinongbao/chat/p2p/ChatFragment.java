/*
 * Runs a one-to-one chat screen on top of BaseChatFragment. It supplies the input plugin actions
 * and the long-press message menu, and it gates sending on the NIM account status. Non-text
 * messages are sent straight from sendMessage. Text content goes out only through showCheckResult,
 * which sends the original or replaced text depending on a check result. Most ChatView callbacks
 * are left empty. The lifecycle overrides start the IM SDK, hide the bottom layout, and on stop
 * and destroy hide the keyboard and post a visibility event.
 */
package com.meldetra.huinongbao.chat.p2p;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.event.MessageSendFailedEvent;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.meldetra.huinongbao.chat.model.bean.IMCheckMsgBean;
import com.meldetra.huinongbao.chat.model.bean.IMMenuBean;
import com.meldetra.huinongbao.chat.model.bean.InitAfterBean;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.OrderInfoBean;
import com.meldetra.huinongbao.chat.presenter.ChatInfoPresenter;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.chat.callback.ChatCallbacks.ChatDataCallback;
import com.meldetra.huinongbao.chat.input.plugin.AvCallAction;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.chat.input.plugin.LocationPlugin;
import com.meldetra.huinongbao.chat.input.plugin.OrderHistoryPlugin;
import com.meldetra.huinongbao.chat.input.plugin.PaymentOrderPlugin;
import com.meldetra.huinongbao.chat.input.plugin.PhotoAction;
import com.meldetra.huinongbao.chat.input.plugin.QuickMessagePlugin;
import com.meldetra.huinongbao.chat.input.plugin.SupplyPlugin;
import com.meldetra.huinongbao.chat.input.plugin.VideoAction;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.meldetra.huinongbao.chat.adapter.BaseMessageActions;
import com.meldetra.huinongbao.chat.adapter.MessageActionMenu;
import com.meldetra.huinongbao.chat.input.panel.ChatRecommendPanel;
import com.meldetra.huinongbao.chat.input.panel.MsgInputPanel;
import com.meldetra.huinongbao.chat.session.NimSdkInitializer;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseChatFragment implements ChatView, ChatDataCallback {

    /**
     * Set only by createInputPanel. onStop wraps its use in a try block, so a panel that is not
     * yet set, or any failure while hiding it, is swallowed.
     */
    ChatRecommendPanel inputPanel;

    @Override
    protected void init() {
    }

    /**
     * Hands the message to MessageHelper with a callback. A failure code or an exception posts a
     * MessageSendFailedEvent, and success does nothing further.
     */
    private void send(IMMessage message) {
        MessageHelper.getInstance().sendMessageWithCallback(message, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
                EventBusHelper.post(new MessageSendFailedEvent());
            }

            @Override
            public void onException(Throwable exception) {
                EventBusHelper.post(new MessageSendFailedEvent());

            }
        });
        // The message is appended to the list before the send result arrives, so it is displayed
        // even if sending later fails.
        messageListPanel.appendMessage(message);
    }

    @Override
    protected List<BaseAction> buildMenuItems() {
        // The eight built-in actions always come first, and any customization actions are appended
        // after them.
        List<BaseAction> providers = new ArrayList<>();
        providers.add(new PhotoAction());
        providers.add(new VideoAction());
        providers.add(new AvCallAction());
        providers.add(new OrderHistoryPlugin());
        providers.add(new LocationPlugin());
        providers.add(new PaymentOrderPlugin());
        providers.add(new SupplyPlugin());
        providers.add(new QuickMessagePlugin());

        // Either customization or its actions list may be null, and in both cases only the
        // built-in actions are returned.
        if (customization != null && customization.actions != null)
            providers.addAll(customization.actions);
        return providers;
    }

    @Override
    protected BaseMessageActions createMessageItemView(ChatPanelHost activity,
                                                          View anchorView, IMMessage message, boolean checkSelf, boolean randomColor) {
        // The checkSelf and randomColor arguments are ignored, and false is always passed for both
        // flags.
        return new MessageActionMenu(
                activity,
                anchorView,
                message,
                false,
                false
        );
    }

    @Override
    protected void handleAnchorAttachment() {

    }


    @Override
    public void showCallResult(int result, String tip) {

    }

    @Override
    public void showAlert(String desc) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showInitData(InitAfterBean initAfterBean) {

    }

    @Override
    public void showUserInfo(MessageUserInfoDTO bean) {

    }

    @Override
    public void showUserDetail(MessageUserInfoDTO bean) {

    }

    @Override
    public void showOrder(OrderInfoBean orderInfoBean) {

    }

    @Override
    public void showLiveInfo(LiveInfoBean liveInfoBean) {

    }

    @Override
    public void attachPresenter(ChatInfoPresenter presenter) {

    }

    @Override
    public void showUnreadCount(int state) {
        // Skips the tip when the fragment is no longer attached to an activity.
        if (getActivity() == null) return;
        // A state of 0 produces the "blocked" local tip, and any other value produces the
        // "unblocked" tip.
        if (state == 0) {
            MessageHelper.getInstance().sendLocalTip("您已屏蔽对方", false);
        } else {
            MessageHelper.getInstance().sendLocalTip("您已取消屏蔽对方", false);
        }
    }

    @Override
    public void onMessageResult(IMMessage message) {

    }

    @Override
    protected boolean canSendMessage(IMMessage message) {
        // For a forbidden account this shows a local tip plus a two-button dialog whose right
        // button opens LoginActivity. It then returns false, so sendMessage neither prepares nor
        // sends the message.
        if (NIMClient.getStatus() == StatusCode.FORBIDDEN) {
            MessageHelper.getInstance().sendLocalTip("发送失败，您的账号已被禁用，请联系客服", false);
            ButtonDialog.createTwoButtonWithContent(rootView.getContext(), getString(R.string.tip), getString(R.string.send_failed_because_account_forbiden), new ButtonDialog.EmptyTwoButtonListener() {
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
    public void showMenu(IMMenuBean imMenuBean) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView();
        // Hides the bottom layout of the message screen once the activity has been created.
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the IM SDK right after the base onCreate, before any view is created.
        NimSdkInitializer.getInstance().initIm(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The value returned by super is discarded and the inherited rootView is returned instead,
        // so rootView must already be set when the super call returns.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts VisibleHolder(false) when the fragment is destroyed.
        EventBusHelper.post(new VisibleHolder(false));
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard only while the fragment is still attached to an activity.
        if (getActivity() != null) UiUtil.hideKeyboard(getActivity());
        try {
            inputPanel.hideActionsLayout();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected MsgInputPanel createInputPanel(ChatPanelHost activity, View bottom, List<BaseAction> actionList) {
        inputPanel = new ChatRecommendPanel(activity, bottom, actionList);
        return inputPanel;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // A null message, or one rejected by canSendMessage, yields false with nothing prepared.
        if (message != null && canSendMessage(message)) {
            prepareMessage(message);
            // A text message is prepared but not sent here, yet true is still returned. For
            // example, an image message is prepared and sent, while a text message only goes out
            // later through showCheckResult.
            if (message.getMsgType() != MsgTypeEnum.text) send(message);
            return true;
        }
        return false;
    }

    @Override
    public void showCheckResult(IMMessage message, IMCheckMsgBean result) {
        // Does nothing if the activity is gone or finishing, or if the message is null.
        if (getActivity() == null || getActivity().isFinishing() || message == null) return;
        String desc = "";
        // Trace of the cases: a null result or code 0 keeps the message's own content, and code 1
        // swaps in the result's content. Code 2 shows a prohibition toast and leaves desc empty,
        // so the method returns. Any other code also leaves desc empty and returns without
        // sending.
        if (result == null) {
            desc = message.getContent();
        } else {
            int code = result.getCode();
            if (code == 0) { // 审核允许
                desc = message.getContent();
            } else if (code == 1) {
                desc = result.getContent();
            } else if (code == 2) { // 审核不允许发送
                ToastUtils.show(getActivity(), getString(R.string.im_send_content_prohibit));
            }
        }
        // An empty desc also stops the send when the chosen content itself is empty.
        if (StringUtils.isEmpty(desc)) {
            return;
        }

        // The content is replaced before send, so both the sent message and the message appended
        // to the list carry desc.
        message.setContent(desc);
        send(message);
    }
}
