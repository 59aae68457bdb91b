package com.meldetra.huinongbao.chat.p2p;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.adapter.BaseMessageActions;
import com.meldetra.huinongbao.chat.input.panel.MsgInputPanel;
import com.meldetra.huinongbao.chat.input.plugin.BaseAction;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Chat screen body: the message list and the input panel of one session, read from the arguments
 * "account", "type", "customization" and "anchor".
 */
public abstract class BaseChatFragment extends Fragment implements ChatView {

    protected View rootView;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected AttachmentProvider customization;
    protected BaseMessageActions messageListPanel;
    protected MsgInputPanel playerHelper;
    private int containerId;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        customization = (AttachmentProvider) arguments.getSerializable("customization");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        ChatPanelHost host = new ChatPanelHost(getActivity(), sessionId, sessionType, this);
        messageListPanel = createMessageItemView(host, rootView, anchor, false, false);
        playerHelper = createInputPanel(host, rootView, buildMenuItems());
        playerHelper.setStickerProvider(customization);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (playerHelper != null) {
            playerHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (messageListPanel != null) {
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (playerHelper != null) {
            playerHelper.onDestroy();
        }
    }

    /**
     * Back closes an open emoji or action panel first; returns true when it did.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && playerHelper != null && playerHelper.hidePanelsIfShown(true);
    }

    public void refreshView() {
        if (messageListPanel != null) {
            messageListPanel.refresh();
        }
    }

    /**
     * Marks an outgoing message as sending before it goes out.
     */
    protected void prepareMessage(IMMessage message) {
        message.setStatus(MsgStatusEnum.sending);
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (playerHelper != null) {
            playerHelper.hidePanelsIfShown(false);
        }
    }

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    protected abstract void init();

    protected abstract List<BaseAction> buildMenuItems();

    protected abstract void handleAnchorAttachment();

    protected abstract boolean canSendMessage(IMMessage message);

    protected abstract BaseMessageActions createMessageItemView(ChatPanelHost host, View rootView, IMMessage anchor,
            boolean forwardMsg, boolean readOnly);

    protected abstract MsgInputPanel createInputPanel(ChatPanelHost host, View rootView, List<BaseAction> actions);
}
