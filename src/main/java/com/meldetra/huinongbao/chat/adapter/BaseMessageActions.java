/*
 * Drives a chat's message list over the NIM SDK. The constructor wires the adapter over the shared
 * items list, registers an incoming-message observer and loads one page of history. Live messages
 * and forwards go through appendMessage, which keeps only this session's messages and replaces
 * ones already listed. Long presses are handed to a MessageActionListener, while copy, delete and
 * revoke are methods for callers to run, and forwarding finishes in onActivityResult. onDestroy
 * must be called to unregister the observer.
 */
package com.meldetra.huinongbao.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.IMForwardingToActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.lib.kit.text.input.clipboard.ClipboardUtil;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message list of a chat: loads the session's history, shows received and sent messages and
 * carries out the long-press actions (copy, delete, recall, forward).
 */
public class BaseMessageActions {
    /**
     * Page size of the single history query run by loadMessages.
     */
    private static final int LOAD_LIMIT = 20;
    /**
     * Request code that onActivityResult accepts for the forwarding screen's result.
     */
    private static final int REQUEST_FORWARD = 1000;

    protected final ChatPanelHost host;
    protected final View rootView;
    protected final boolean forwardMsg;
    protected boolean readOnly;
    /**
     * Message waiting for a forwarding target; onActivityResult consumes it and sets it back to
     * null.
     */
    protected IMMessage pendingMessage;
    protected RecyclerView messageListView;
    protected MessageAdapter adapter;
    /**
     * Backing list shared with the adapter; every change to it is followed by refresh().
     */
    protected final List<IMMessage> items = new ArrayList<>();
    private MessageActionListener messageActionListener;

    /**
     * The SDK feeds this observer batches of received messages; each one goes through
     * appendMessage, so messages from other sessions are dropped.
     */
    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                appendMessage(message);
            }
        }
    };

    public interface MessageActionListener {
        void showMenu(IMMessage message, View relatedView);
    }

    public BaseMessageActions(ChatPanelHost host, View rootView, IMMessage anchor, boolean forwardMsg, boolean readOnly) {
        this.host = host;
        this.rootView = rootView;
        this.forwardMsg = forwardMsg;
        this.readOnly = readOnly;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(host.activity));
        adapter = new MessageAdapter(messageListView, items, host);
        adapter.setActionMenu(new MessageAdapter.MessageListener() {
            @Override
            public void onMessageClick(IMMessage message) {
                BaseMessageActions.this.host.proxy.shouldCollapseInputPanel();
            }

            @Override
            public void onMessageCopy(IMMessage message) {
                resendMessage(message);
            }

            @Override
            public boolean onMessageLongClick(View view, View titleBar, IMMessage item) {
                // Returning false leaves the long press unhandled when the host disables long
                // clicks or no listener is set.
                if (!BaseMessageActions.this.host.proxy.isLongClickEnabled() || messageActionListener == null) {
                    return false;
                }
                messageActionListener.showMenu(item, view);
                return true;
            }

            @Override
            public void onSelectionChanged(int pos, Boolean select) {
                refresh();
            }
        });
        messageListView.setAdapter(adapter);
        // Observing starts before the history query, so no message that arrives during the query
        // is missed.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        loadMessages();
    }

    public void setMessageActionListener(MessageActionListener listener) {
        this.messageActionListener = listener;
    }

    private void loadMessages() {
        // An empty message of this session serves as the query anchor, and the page is read toward
        // older messages.
        IMMessage from = MessageBuilder.createEmptyMessage(host.account, host.sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // An empty or failed query leaves the list as it is.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Inserted at index 0, so any live messages appended while the query ran
                        // stay after the history.
                        items.addAll(0, result);
                        // Time stamps are marked over the whole list here, while appendMessage
                        // marks only the new message.
                        adapter.markTimeStamps(items, true, true);
                        refresh();
                        scrollToBottom();
                    }
                });
    }

    private boolean isMyMessage(IMMessage message) {
        // Both the session type and the session id must match the host's; a null host account
        // matches nothing.
        return message.getSessionType() == host.sessionType && host.account != null
                && host.account.equals(message.getSessionId());
    }

    /**
     * Adds a message of this session at the end, or updates it when it is already listed.
     */
    public void appendMessage(IMMessage message) {
        if (message == null || !isMyMessage(message)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // A message that isTheSame finds already listed replaces its old entry in place
            // without scrolling, for example a sent message that comes back with a new status.
            if (items.get(i).isTheSame(message)) {
                items.set(i, message);
                refresh();
                return;
            }
        }
        items.add(message);
        adapter.markTimeStamps(Collections.singletonList(message), false, true);
        refresh();
        scrollToBottom();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // The guard keeps an empty list from scrolling to position -1.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * A blocked peer's messages can no longer be recalled.
     */
    public void setBlocked(boolean blocked) {
        this.readOnly = blocked;
    }

    private void resendMessage(IMMessage message) {
        // Marked as sending and redrawn before the send so the row shows progress. The callback
        // then sets success only for RES_SUCCESS and fail for any other code.
        message.setStatus(MsgStatusEnum.sending);
        refresh();
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                message.setStatus(code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail);
                refresh();
            }
        });
    }

    public void copyMessage(IMMessage message) {
        ClipboardUtil.copyToClipboard(host.activity, message.getContent());
    }

    public void deleteMessage(IMMessage message, boolean updateTime) {
        // Removes the message from local history in the SDK and then from the adapter; updateTime
        // is passed through to the adapter.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        adapter.removeMessage(message, updateTime);
        refresh();
    }

    public void revokeMessage(final IMMessage message) {
        NIMClient.getService(MsgService.class).revokeMessage(message).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Only a successful revoke removes the message and saves a revoke tip; on failure
                // the list is left untouched.
                if (code == ResponseCode.RES_SUCCESS) {
                    deleteMessage(message, false);
                    MessageHelper.getInstance().saveRevokeTip(message);
                }
            }
        });
    }

    /**
     * Forwards the message picked for "转发" to the contact chosen on the forwarding screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled results, missing data and the case where no
        // message is pending.
        if (requestCode != REQUEST_FORWARD || resultCode != Activity.RESULT_OK || data == null || pendingMessage == null) {
            return;
        }
        // The target account is the IM prefix joined to the chosen user's id from the result.
        String target = ServerUrls.IM_ACCOUNT_PREFIX + data.getStringExtra(IMForwardingToActivity.FORWARDING_USER_ID);
        IMMessage forward;
        // Images and videos are rebuilt from their attachments; any other type is sent as P2P text
        // that holds the original content.
        if (pendingMessage.getMsgType() == MsgTypeEnum.image) {
            forward = MessageHelper.getInstance().createImageMessage(target, (ImageAttachment) pendingMessage.getAttachment());
        } else if (pendingMessage.getMsgType() == MsgTypeEnum.video) {
            forward = MessageHelper.getInstance().createVideoMessage(target, (VideoAttachment) pendingMessage.getAttachment());
        } else {
            forward = MessageBuilder.createTextMessage(target, SessionTypeEnum.P2P, pendingMessage.getContent());
        }
        // Cleared before sending, so a second result cannot forward the same message again.
        pendingMessage = null;
        MessageHelper.getInstance().sendMessageQuiet(forward, false);
        // appendMessage keeps the forward only when its target is this session's account.
        // Forwarding into the open chat shows it here, and forwarding elsewhere shows nothing.
        appendMessage(forward);
    }

    public void onDestroy() {
        // Undoes the registration made in the constructor; without it the SDK keeps calling this
        // instance's observer.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
    }
}
