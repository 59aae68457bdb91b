/*
 * Runs the message pane of a live chat room: it listens for incoming room messages, turns custom
 * signal attachments into EventBus LiveEvents or LiveData updates, and passes the remaining
 * messages to messageController for display. In the other direction, LiveEvents received on the
 * main thread choose which custom attachment or text message to build and send through the chat
 * room service. onCreateView reads the room arguments and calls enterChatRoom, which registers the
 * receive observer and builds or rebinds the controller and input panel. onDestroy undoes the
 * observer and EventBus registrations. The source and pendingSend fields are shared state that
 * LiveMessageExtender stamps onto every outgoing message.
 */
package com.meldetra.huinongbao.chatroom.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chatroom.attachment.LikeCountAttachment;
import com.meldetra.huinongbao.chatroom.attachment.LiveGoBuyAttachment;
import com.meldetra.huinongbao.chatroom.attachment.LiveShareAttachment;
import com.meldetra.huinongbao.chatroom.attachment.PauseLiveAttachment;
import com.meldetra.huinongbao.chatroom.attachment.UpdateGoodsAttachment;
import com.meldetra.huinongbao.chat.kit.common.fragment.BaseMessageFragment;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.kit.session.module.ChatView;
import com.meldetra.huinongbao.live.chatroom.helper.LiveMessageExtender;
import com.meldetra.huinongbao.live.chatroom.helper.PlayUrlResolver;
import com.meldetra.huinongbao.live.chatroom.module.ChatRoomInputPanel;
import com.meldetra.huinongbao.live.chatroom.module.ChatRoomMessageController;
import com.dalvetro.common.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室聊天界面
 */
public class ChatRoomMessageFragment extends BaseMessageFragment implements ChatView {
    /**
     * Tag passed to LiveMessageExtender on both send paths, sendMessage and sendRoomMessage.
     */
    private static final String LIVE_MESSAGE_TAG = "live_message";
    /**
     * Gets the member-in notification as its value; postValue lets the receive callback update it
     * from any thread, and LiveData observers get it on the main thread.
     */
    public MutableLiveData<ChatRoomNotificationAttachment> memberInEvent = new MutableLiveData<>();
    /**
     * This class only ever posts true here, so observers learn that some member left but not which
     * one.
     */
    public MutableLiveData<Boolean> memberExitEvent = new MutableLiveData<>();
    /**
     * 界面控制器
     */
    protected
    ChatRoomMessageController messageController;
    /**
     * Inflated in onCreateView and handed to both the controller and the input panel, so findViews
     * needs it set first.
     */
    protected View rootView;
    /**
     * 消息输入面板
     */
    protected ChatRoomInputPanel inputPanel;
    /**
     * Read by LiveMessageExtender on every send; LiveEvent type 57 sets it, sendMessage clears it
     * after one use, and sendRoomMessage leaves it as it is.
     */
    public boolean pendingSend;
    /**
     * 聊天室ID
     */
    private String roomId;
    /**
     * 收到的消息是否加入消息列表
     */
    boolean needsRefresh = true;
    /**
     * 聊天室名称
     */
    private String roomName;
    /**
     * 聊天室公告
     */
    private String announcement;
    /**
     * 消息来源
     */
    private String source;

    /**
     * 接收消息监听
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // 处理新收到的消息
            Log.i("zxy---", "onEvent: messages : " + messages);
            // Reset for every message. The handlers below set it to false for messages
            // that are consumed as signals and must not appear in the list.
            needsRefresh = true;

            // A null or empty batch does nothing. Example: a batch of a plain text message, a
            // member-in notification and a like-count message adds only the text message, while
            // the other two post memberInEvent and LiveEvent 39.
            if (messages != null && !messages.isEmpty()) {
                List<ChatRoomMessage> toAdd = new ArrayList<>();
                for (ChatRoomMessage message : messages) {
                    needsRefresh = true;

                    MsgAttachment attachment = message.getAttachment();

                    Log.i("zxy--", "ChatRoom Fragment  - onEvent: attachment : " + attachment);

                    // 聊天室通知，处理后不再加入消息列表
                    if (attachment instanceof ChatRoomNotificationAttachment) {
                        // Queue changes go to their own handler, which returns false for every
                        // key, so no queue change is ever listed.
                        if (((ChatRoomNotificationAttachment) attachment).getType() == NotificationType.ChatRoomQueueChange) {
                            needsRefresh = handleQueueChange((ChatRoomQueueChangeAttachment) attachment);
                        } else {
                            // Only member-in and member-exit are consumed; any other notification
                            // type returns true, falls through the checks below and is listed.
                            needsRefresh = handleNotification(attachment);
                        }
                        if (!needsRefresh) continue;
                    }

                    // Consumed whether or not its type string matches, since handlePauseLive
                    // returns false either way.
                    if (attachment instanceof PauseLiveAttachment) {
                        needsRefresh = handlePauseLive((PauseLiveAttachment) attachment);
                        if (!needsRefresh) continue;
                    }

                    // 点赞数
                    if (attachment instanceof LikeCountAttachment) {
                        needsRefresh = handleStatus((LikeCountAttachment) attachment);
                        if (!needsRefresh) continue;
                    }

                    // 直播分享
                    if (attachment instanceof LiveShareAttachment) {
                        needsRefresh = handleNotice((LiveShareAttachment) attachment);
                        if (!needsRefresh) continue;
                    }

                    // 直播商品更新
                    if (attachment instanceof UpdateGoodsAttachment) {
                        needsRefresh = handleSignal((UpdateGoodsAttachment) attachment);
                        if (!needsRefresh) continue;
                    }

                    // 立即购买
                    if (attachment instanceof LiveGoBuyAttachment) {
                        // No continue is needed because this is the last check; the false result
                        // alone keeps the message out of toAdd.
                        needsRefresh = handleTextNotice((LiveGoBuyAttachment) attachment);
                    }
                    // A message with no attachment, or one that none of the checks above match,
                    // keeps the flag true and is shown.
                    if (needsRefresh) {
                        toAdd.add(message);
                    }
                }

                // Messages whose handler left the flag true are added together.
                if (!toAdd.isEmpty()) {
                    messageController.addMessages(toAdd);
                }
            }
        }
    };

    /**
     * 发送立即购买消息
     */
    private void sendTextAttachment() {
        // The value returned by resolveUrl and the value passed to the callback are checked
        // separately; each non-empty one is written to goodsName and sent as its own message.
        final LiveGoBuyAttachment attachment = new LiveGoBuyAttachment();
        String url = PlayUrlResolver.resolveUrl(ImSessionHelper.getSelfAccount(), result -> {
            if(!TextUtils.isEmpty(result)) {
                attachment.goodsName = result;
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
                sendRoomMessage(chatRoomMessage);
            }
        });
        if(!TextUtils.isEmpty(url)) {
            attachment.goodsName = url;
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
            sendRoomMessage(chatRoomMessage);
        }
    }

    /**
     * 发送分享消息
     */
    private void sendStringAttachment() {
        final LiveShareAttachment attachment = new LiveShareAttachment();
        // Set before resolution, so a message built on either path carries it.
        attachment.shared = true;
        String url = PlayUrlResolver.resolveUrl(ImSessionHelper.getSelfAccount(), result -> {
            if(!TextUtils.isEmpty(result)) {
                attachment.shareName = result;
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
                sendRoomMessage(chatRoomMessage);
            }
        });
        if(!TextUtils.isEmpty(url)) {
            attachment.shareName = url;
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
            sendRoomMessage(chatRoomMessage);
        }
    }

    /**
     * 发送商品更新消息
     */
    private void sendSignalMessage() {
        UpdateGoodsAttachment attachment = new UpdateGoodsAttachment();
        attachment.updated = true;
        // Receivers route this type to handleSignal, which reads nothing from the attachment and
        // posts LiveEvent 49.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        sendRoomMessage(chatRoomMessage);
    }

    /**
     * 发送带来源的文本消息
     */
    private void sendStoredMessage(String message, String source) {
        // source goes on the field because sendMessage reads it from there; it then stays set for
        // later sends on both paths until another stored message replaces it.
        IMMessage textMessage = inputPanel.createTextMessage(message);
        this.source = source;
        sendMessage(textMessage);
    }

    /**
     * 注册或注销消息接收监听
     */
    private void observeMessages(boolean register) {
        // The same observer instance is used to register and unregister, so onDestroy removes
        // exactly what enterChatRoom added.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
    }

    // 直播暂停
    private void sendPauseLive(boolean pauseLive) {
        PauseLiveAttachment attachment = new PauseLiveAttachment();
        // The receiving side posts LiveEvent 34 with this value when the attachment type matches.
        attachment.wantToPause = pauseLive;
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        sendRoomMessage(chatRoomMessage);
    }

    /**
     * 初始化消息控制器与输入面板
     */
    private void findViews() {
        // The controller and input panel are created once and then only rebound to a new host.
        // Re-entering a room keeps their state, and announcement is only read on first creation.
        // A hosting screen that is itself a ChatView (the viewer's player) takes the input panel's sends first.
        ChatPanelHost container = new ChatPanelHost(getActivity(), roomId, SessionTypeEnum.ChatRoom,
                getActivity() instanceof ChatView ? (ChatView) getActivity() : this);
        // 消息收发控制 (进行消息的加载与显示)
        if (messageController == null) {
            messageController = new ChatRoomMessageController(container, rootView, announcement);
        } else {
            messageController.attachHost(container);
        }

        if (inputPanel == null) {
            inputPanel = new ChatRoomInputPanel(container, rootView, new ArrayList<>(), false);
        } else {
            inputPanel.setSession(container, null);
        }
    }

    /**
     * Does nothing if the input panel has not been created yet.
     */
    public void hideInputPanel() {
        if (inputPanel != null) {
            inputPanel.hidePanelsIfShown(false);
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void shouldCollapseInputPanel() {
        // Unlike hideInputPanel this has no null check, so it expects findViews to have run.
        inputPanel.hidePanelsIfShown(false);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The cast requires a ChatRoomMessage; sendStoredMessage passes what the input panel's
        // createTextMessage returns.
        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) message;
        LiveMessageExtender.applyExtension(chatRoomMessage, roomId, LIVE_MESSAGE_TAG, source, pendingSend);
        // Cleared right after use, so a flag set by LiveEvent 57 affects only this one message.
        pendingSend = false;
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // do nothing
            }

            @Override
            public void onFailed(int code) {
                // 13004 and 13006 get their own toasts, user muted and whole room muted; any other
                // code shows a generic failure that includes the code.
                if (code == 13004) {
                    ToastUtils.show(ImKit.getAppContext(), "用户被禁言");
                } else if (code == 13006) {
                    ToastUtils.show(ImKit.getAppContext(), "全体禁言");
                } else {
                    ToastUtils.show(ImKit.getAppContext(), "消息发送失败：code:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show(ImKit.getAppContext(), "消息发送失败！");
            }
        });
        // Called as soon as the request is issued, before any result, so the controller gets the
        // message even if the send later fails.
        messageController.onMessageSent(chatRoomMessage);

        return true;
    }

    @Override
    public void onMessageResult(IMMessage message) {
        // nothing
    }

    public void refreshMessages() {
        messageController.refresh();
    }

    /**
     * 加载聊天室
     */
    public void enterChatRoom(String roomId) {
        this.roomId = roomId;
        // Each call binds a new host for the given roomId; the controller and panel built earlier
        // are kept and rebound, not recreated.
        observeMessages(true);
        findViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the input panel, which must already exist at this point.
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        // hidePanelsIfShown(true) reports whether it hid something; if it did, the back press is
        // consumed there.
        if (inputPanel != null && inputPanel.hidePanelsIfShown(true)) {
            return true;
        }
        // Returns false when neither the panel nor the controller consumed the press, leaving it
        // to the host screen.
        return messageController != null && messageController.handleBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_chat_room_message_fragment, container, false);
        // 注册界面变化EventBus
        EventBusHelper.register(this);
        // 初始化聊天室
        Bundle bundle = getArguments();
        // getString returns null for a missing key, so roomName and announcement may be null.
        roomName = bundle.getString("name");
        announcement = bundle.getString("announcement");
        // A missing room id becomes "-1", which is still passed on to enterChatRoom.
        String enterRoomId = bundle.getString("chatRoomId", "-1");
        enterChatRoom(enterRoomId); // 1、进行加载聊天室
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer and EventBus are unregistered before the controller is released, so no
        // message or event reaches it after release.
        observeMessages(false);
        EventBusHelper.unregister(this);
        if (messageController != null) {
            messageController.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputPanel != null) {
            // Stops any active recording when the fragment leaves the foreground, then pauses the
            // controller.
            inputPanel.cancelRecordIfActive();
        }
        if (messageController != null) {
            messageController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageController != null) {
            messageController.resume();
        }
    }

    /**
     * 发送点赞数
     */
    private void sendStatusMessage(int likeCount) {
        LikeCountAttachment attachment = new LikeCountAttachment();
        attachment.likeCount = likeCount;
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        sendRoomMessage(chatRoomMessage);
    }

    /**
     * 发送聊天室消息
     *
     * @param message 发送的消息
     * @return 始终返回 true
     */
    public boolean sendRoomMessage(IMMessage message) {
        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) message;
        // Unlike sendMessage, this path neither clears pendingSend nor calls onMessageSent, so the
        // send itself adds nothing to the local message list.
        LiveMessageExtender.applyExtension(chatRoomMessage, roomId, LIVE_MESSAGE_TAG, source, pendingSend);

        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // do nothing
            }

            @Override
            public void onFailed(int code) {
                if (code == 13004) {
                    ToastUtils.show(ImKit.getAppContext(), "用户被禁言");
                } else if (code == 13006) {
                    ToastUtils.show(ImKit.getAppContext(), "全体禁言");
                } else {
                    ToastUtils.show(ImKit.getAppContext(), "消息发送失败：code:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show(ImKit.getAppContext(), "消息发送失败！");
            }
        });
        return true;
    }

    /*********************************************************** 事件  ****************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendChatRoom(LiveEvent event) {
        // EventBus delivers this on the main thread, as the Subscribe annotation asks; types not
        // listed here are ignored.
        switch (event.type) {
            case 57:
                // Type 57 sets pendingSend from the event before sending, while type 2 sends the
                // same way with whatever value pendingSend already holds.
                pendingSend = event.flag;
                sendStoredMessage(event.content, event.source);
                break;
            case 22:
                // Type 22 builds a text message but only adds it to the local list; nothing is
                // sent to the room.
                IMMessage textMessage = inputPanel.createTextMessage(event.content); // 2、创建一个对象
                messageController.addMessage((ChatRoomMessage) textMessage); // 3、加载到聊天室
                break;
            case 48:
                sendSignalMessage(); // 商品更新
                break;
            case 2:
                sendStoredMessage(event.content, event.source);
                break;
            case 33:
                sendPauseLive(event.pause); // 直播暂停开关
                break;
            case 40:
                sendStringAttachment(); // 发送分享信息
                break;
            case 55:
                sendTextAttachment(); // 发送立即购买消息
                break;
            case 38:
                sendStatusMessage(event.likeCount); // 点赞数
                break;
        }
    }

    /*********************************************************** 处理结果  ****************************************************************/

    private boolean handleQueueChange(ChatRoomQueueChangeAttachment queueChange) {
        String key = queueChange.getKey();
        Log.i("zxy--", "chatRoomQueueChange: key : " + key);
        String content = queueChange.getContent();
        Log.i("zxy--", "chatRoomQueueChange: jsonContent : " + content);
        // Keys are matched exactly and case-sensitively; a null or unmatched key posts no event.
        if ((key != null) && (key.equals("ADD_WISH"))) {

            // The inner resolveUrl derives a value from the attachment and the outer call resolves
            // it; each non-empty result, returned or passed to the callback, posts LiveEvent 37
            // with the raw content and the resolved text.
            String url = PlayUrlResolver.resolveUrl(PlayUrlResolver.resolveUrl(queueChange), result -> {
                if(!TextUtils.isEmpty(result)) {
                    LiveEvent event = new LiveEvent(37);
                    event.content = content;
                    event.text = result;
                    EventBusHelper.post(event);
                }
            });
            if(!TextUtils.isEmpty(url)) {
                LiveEvent event = new LiveEvent(37);
                event.content = content;
                event.text = url;
                EventBusHelper.post(event);
            }
        } else if ((key != null) && (key.equals("WARN_MSG"))) {
            // WARN_MSG, DROP_MSG and FROM_CONTROL each forward the raw content unchanged, as
            // LiveEvent 50, 51 and 64.
            LiveEvent event = new LiveEvent(50);
            event.content = content;
            EventBusHelper.post(event);
        } else if ((key != null) && (key.equals("DROP_MSG"))) {
            LiveEvent event = new LiveEvent(51);
            event.content = content;
            EventBusHelper.post(event);
        } else if ((key != null) && (key.equals("FROM_CONTROL"))) {
            LiveEvent event = new LiveEvent(64);
            event.content = content;
            EventBusHelper.post(event);
        }
        // Always false, so every queue change stays out of the message list, including those whose
        // key posts nothing.
        return false;
    }

    private boolean handleNotification(MsgAttachment attachment) {
        ChatRoomNotificationAttachment notification = (ChatRoomNotificationAttachment) attachment;
        Log.i("zxy---", "onEvent: Type | " + notification.getType());
        if (notification.getType() == NotificationType.ChatRoomMemberIn) {
            // memberInEvent is public and not final, so it is checked for null before posting.
            if (memberInEvent != null)
                memberInEvent.postValue(notification); // 成员进入
            return false;
        } else if (notification.getType() == NotificationType.ChatRoomMemberExit) {
            memberExitEvent.postValue(true); // 成员离开
            return false;
        }
        // Returning true sends all other notification types through the remaining checks and into
        // the list.
        return true;
    }

    private boolean handlePauseLive(PauseLiveAttachment attachment) {
        Log.i("zxy", "chatRoomPauseLiveNotification: receive pause message ");
        String type = attachment.getType();
        // Only this type string posts LiveEvent 34 with the requested pause state; other types are
        // dropped silently.
        if (type.equals("chatroom_pause_live")) {
            LiveEvent event = new LiveEvent(34);
            event.pause = attachment.wantToPause;
            EventBusHelper.post(event);
        }
        return false;
    }

    private boolean handleSignal(UpdateGoodsAttachment attachment) {
        // The attachment is not read; the event carries only its type.
        LiveEvent event = new LiveEvent(49);
        EventBusHelper.post(event);
        return false;
    }

    private boolean handleNotice(LiveShareAttachment attachment) {
        LiveEvent event = new LiveEvent(41);
        // The share text comes straight from the attachment, set by the sender's
        // sendStringAttachment.
        event.text = attachment.shareName;
        EventBusHelper.post(event);
        return false;
    }

    private boolean handleTextNotice(LiveGoBuyAttachment attachment) {
        LiveEvent event = new LiveEvent(56);
        // goodsName is forwarded as the event text, as the sender's sendTextAttachment filled it
        // in.
        event.text = attachment.goodsName;
        EventBusHelper.post(event);
        return false;
    }

    private boolean handleStatus(LikeCountAttachment attachment) {
        LiveEvent event = new LiveEvent(39);
        // The count is copied as received, with no check on its range.
        event.likeCount = attachment.likeCount;
        EventBusHelper.post(event);
        return false;
    }

}
