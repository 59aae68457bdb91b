/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the one message class behind IMMessage and ChatRoomMessage, one account's copy of it (a P2P message has the sender's and the receiver's, with one uuid); a custom attachment travels through serialization as its JSON and comes back through the registered parser.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * One object stands for both a P2P message and a chat-room message in this stub; a P2P send is
 * kept as two objects sharing one uuid, one per account, told apart by owner.
 */
class LocalMessage implements ChatRoomMessage {

    String uuid = UUID.randomUUID().toString();
    final String sessionId;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    final String fromAccount;
    /** The account whose copy this is: the sender's until received() makes the receiver's. */
    String owner;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    long time = System.currentTimeMillis();
    String content;
    transient MsgAttachment attachment;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    MsgStatusEnum status = MsgStatusEnum.sending;
    CustomMessageConfig config;
    Map<String, Object> remoteExtension;
    Map<String, Object> localExtension;
    String pushContent;
    Map<String, Object> pushPayload;
    boolean remoteRead;
    ChatRoomMessageExtension chatRoomExtension;

    LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String fromAccount) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
        this.owner = fromAccount;
    }

    @Override public String getUuid() { return uuid; }
    @Override public boolean isTheSame(IMMessage message) { return message != null && uuid.equals(message.getUuid()); }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public long getTime() { return time; }
    @Override public String getContent() { return content; }
    @Override public void setContent(String content) { this.content = content; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> extension) { this.remoteExtension = extension; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setLocalExtension(Map<String, Object> extension) { this.localExtension = extension; }
    @Override public String getPushContent() { return pushContent; }
    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    @Override public boolean isRemoteRead() { return remoteRead; }
    @Override public ChatRoomMessageExtension getChatRoomMessageExtension() { return chatRoomExtension; }
    @Override public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) { this.chatRoomExtension = extension; }

    /** Whether a received copy of this message adds to the unread count. */
    boolean countsUnread() {
        return direct == MsgDirectionEnum.In && status != MsgStatusEnum.read
                && (config == null || config.enableUnreadCount);
    }

    /** The receiver's copy of this P2P message: in their conversation with the sender, received and unread. */
    LocalMessage received() {
        // The copy keeps the original time, config and remote extension, but not the local
        // extension, push fields or chat-room extension, and its session id becomes the sender.
        LocalMessage m = new LocalMessage(fromAccount, sessionType, msgType, fromAccount);
        m.uuid = uuid;
        m.owner = sessionId;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        m.time = time;
        m.content = content;
        m.attachment = attachment;
        m.config = config;
        m.remoteExtension = remoteExtension;
        return m;
    }

    /**
     * Attachments that are not Serializable are written as their toJson(false) text; on reading,
     * that text goes through MsgService.parser, and with no parser registered the attachment comes
     * back null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        boolean plain = attachment == null || attachment instanceof Serializable;
        out.writeObject(plain ? attachment : null);
        out.writeObject(plain ? null : attachment.toJson(false));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        attachment = (MsgAttachment) in.readObject();
        String json = (String) in.readObject();
        if (json != null && MsgService.parser != null) {
            attachment = MsgService.parser.parse(json);
        }
    }
}
