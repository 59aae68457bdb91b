/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): the in-process message store: keeps every sent or saved message, a P2P one for both accounts (the sender's copy sent, the receiver's received and unread), and each account's recent contacts with unread counts; history, recent contacts and unread counts answer the signed-in account's own.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MsgService {

    static MsgAttachmentParser parser;

    private final List<LocalMessage> messages = new ArrayList<>();
    private final Map<String, Map<String, LocalRecentContact>> recents = new LinkedHashMap<>();

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        MsgService.parser = parser;
    }

    /** Sends as the signed-in account: the message is stored and its conversation updated, a P2P one for its receiver too; without a sign-in it fails. */
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalMessage m = (LocalMessage) message;
        if (NIMClient.getService(AuthService.class).getAccount() == null) {
            m.status = MsgStatusEnum.fail;
            if (m.attachment instanceof FileAttachment) {
                m.attachStatus = AttachStatusEnum.fail;
            }
            store(m);
            return LocalFuture.failed(ResponseCode.RES_NOT_LOGGED_IN);
        }
        if (m.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) m.attachment;
            if (file.getUrl() == null && file.getPath() != null) {
                file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
            }
            m.attachStatus = AttachStatusEnum.transferred;
        }
        m.status = MsgStatusEnum.success;
        store(m);
        if (m.sessionType == SessionTypeEnum.P2P) {
            store(m.received());
        }
        return LocalFuture.success(null);
    }

    /** Stores a message at the given time; with notify, the receive-message observers get it too. */
    public synchronized InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        LocalMessage m = (LocalMessage) message;
        m.time = time;
        store(m);
        if (notify) {
            NIMClient.getService(MsgServiceObserve.class).notifyReceived(Collections.singletonList(message));
        }
        return LocalFuture.success(null);
    }

    /** Stands for the NIM server delivering a peer's text to the signed-in account (no network in process, so a test's own call): see deliver. */
    public synchronized IMMessage receiveText(String fromAccount, String text) {
        return receiveText(fromAccount, account(), text);
    }

    /** Stands for the NIM server delivering a text that a server sends from one account to another (e.g. a mass send): see deliver. */
    public synchronized IMMessage receiveText(String fromAccount, String toAccount, String text) {
        LocalMessage m = new LocalMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.text, fromAccount);
        m.content = text;
        m.status = MsgStatusEnum.success;
        return deliver(m);
    }

    /**
     * Stands for the NIM server delivering a custom message that a server sends from one account to another (e.g. an
     * order card), the attachment read by the registered parser: see deliver.
     */
    public synchronized IMMessage receiveCustom(String fromAccount, String toAccount, String attachmentJson) {
        LocalMessage m = new LocalMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom, fromAccount);
        m.attachment = parser == null ? null : parser.parse(attachmentJson);
        m.status = MsgStatusEnum.success;
        return deliver(m);
    }

    /**
     * Keeps a delivered message (the sender's copy, as sent) for both sides, the receiver's copy received and unread; the
     * copy of the side signed in here is told to the receive-message observers and answered, null when neither side is.
     */
    private LocalMessage deliver(LocalMessage m) {
        LocalMessage in = m.received();
        store(m);
        store(in);
        LocalMessage mine = m.owner.equals(account()) ? m : Objects.equals(in.owner, account()) ? in : null;
        if (mine != null) {
            NIMClient.getService(MsgServiceObserve.class).notifyReceived(Collections.singletonList(mine));
        }
        return mine;
    }

    public synchronized void updateIMMessageStatus(IMMessage message) {
        int index = indexOf((LocalMessage) message);
        if (index >= 0) {
            messages.set(index, (LocalMessage) message);
        }
    }

    /** Makes the file available locally: a local or file: source is copied to getPathForSave(); other URLs cannot be reached. */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        LocalMessage m = (LocalMessage) message;
        if (!(m.attachment instanceof FileAttachment)) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        FileAttachment file = (FileAttachment) m.attachment;
        if (file.getPath() == null && file.getUrl() != null && file.getUrl().startsWith("file:")
                && file.getPathForSave() != null) {
            File source = new File(Uri.parse(file.getUrl()).getPath());
            File target = new File(file.getPathForSave());
            try {
                target.getParentFile().mkdirs();
                java.nio.file.Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException | RuntimeException e) {
                // left without a local copy: reported as failed below
            }
        }
        if (file.getPath() == null) {
            m.attachStatus = AttachStatusEnum.fail;
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        m.attachStatus = AttachStatusEnum.transferred;
        return LocalFuture.success(null);
    }

    /** Removes the signed-in account's copy of one message from the store. */
    public synchronized void deleteChattingHistory(IMMessage message) {
        int index = indexOf((LocalMessage) message);
        if (index >= 0) {
            messages.remove(index);
        }
    }

    /**
     * Withdraws one of the signed-in account's own stored messages: it leaves the store and both accounts' conversations,
     * the receiver's copy too (no revoke notice goes out: the receiver is not signed in here).
     */
    public synchronized InvocationFuture<Void> revokeMessage(IMMessage message) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            return LocalFuture.failed(ResponseCode.RES_NOT_LOGGED_IN);
        }
        int index = indexOf((LocalMessage) message);
        if (index < 0) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (!account.equals(messages.get(index).getFromAccount())) {
            return LocalFuture.failed(ResponseCode.RES_UNSUPPORTED);
        }
        for (LocalMessage copy : new ArrayList<>(messages)) {
            if (copy.uuid.equals(message.getUuid())) {
                messages.remove(copy);
                forget(copy);
            }
        }
        return LocalFuture.success(null);
    }

    /** Takes a removed copy out of its account's conversation: the one before it becomes the last (no row without one), unread drops. */
    private void forget(LocalMessage m) {
        String key = m.sessionType + "/" + m.sessionId;
        LocalRecentContact contact = recents(m.owner).get(key);
        if (contact == null) {
            return;
        }
        if (m.countsUnread() && contact.unreadCount > 0) {
            contact.unreadCount--;
        }
        if (!contact.last.uuid.equals(m.uuid)) {
            return;
        }
        contact.last = null;
        for (LocalMessage other : messages) {
            if (Objects.equals(other.owner, m.owner) && other.sessionType == m.sessionType && Objects.equals(other.sessionId, m.sessionId)
                    && other.msgType != null && (contact.last == null || other.time >= contact.last.time)) {
                contact.last = other;
            }
        }
        if (contact.last == null) {
            recents(m.owner).remove(key);
        } else if (Objects.equals(m.owner, account())) {
            NIMClient.getService(MsgServiceObserve.class).notifyRecentContacts(Collections.singletonList(contact));
        }
    }

    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        List<LocalMessage> list = session(account, sessionType);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                            int limit, boolean asc) {
        return LocalFuture.success(query(anchor, null, 0, direction, limit, asc));
    }

    /** Messages of one type older than the anchor in its conversation, newest first. */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        return LocalFuture.success(query(anchor, type, 0, QueryDirectionEnum.QUERY_OLD, limit, false));
    }

    /** The "server history" is this same store: messages between the anchor and toTime. */
    public synchronized InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit,
                                                                              QueryDirectionEnum direction, boolean persist) {
        return LocalFuture.success(query(anchor, null, toTime, direction, limit, false));
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return queryRecentContacts(Integer.MAX_VALUE);
    }

    /** The signed-in account's conversations, newest first, at most limit of them. */
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        List<RecentContact> list = new ArrayList<>(recents(account()).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return LocalFuture.success(new ArrayList<>(list.subList(0, Math.min(limit, list.size()))));
    }

    /** Drops the conversation from the recent-contact list; its messages stay. */
    public synchronized void deleteRecentContact(RecentContact contact) {
        recents(account()).values().remove(contact);
    }

    /** Keeps a changed entry (e.g. its tag) and tells the recent-contact observers. */
    public void updateRecent(RecentContact contact) {
        NIMClient.getService(MsgServiceObserve.class).notifyRecentContacts(Collections.singletonList(contact));
    }

    private void store(LocalMessage m) {
        int index = indexOf(m);
        boolean added = index < 0;
        if (added) {
            messages.add(m);
        } else {
            messages.set(index, m);
        }
        if (m.sessionType == SessionTypeEnum.ChatRoom || m.msgType == null) {
            return;
        }
        String key = m.sessionType + "/" + m.sessionId;
        LocalRecentContact contact = recents(m.owner).get(key);
        if (contact == null) {
            contact = new LocalRecentContact(m.sessionId);
            recents(m.owner).put(key, contact);
        }
        if (contact.last == null || m.time >= contact.last.time) {
            contact.last = m;
        }
        if (added && m.countsUnread()) {
            contact.unreadCount++;
        }
        if (Objects.equals(m.owner, account())) {
            NIMClient.getService(MsgServiceObserve.class).notifyRecentContacts(Collections.singletonList(contact));
        }
    }

    /** The account's recent contacts by session type and id. */
    private Map<String, LocalRecentContact> recents(String account) {
        return recents.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    private static String account() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    /** The same account's copy of the message. */
    private int indexOf(LocalMessage m) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).uuid.equals(m.uuid) && Objects.equals(messages.get(i).owner, m.owner)) {
                return i;
            }
        }
        return -1;
    }

    private List<LocalMessage> session(String sessionId, SessionTypeEnum sessionType) {
        List<LocalMessage> list = new ArrayList<>();
        for (LocalMessage m : messages) {
            if (m.sessionType == sessionType && m.sessionId != null && m.sessionId.equals(sessionId) && m.msgType != null
                    && Objects.equals(m.owner, account())) {
                list.add(m);
            }
        }
        Collections.sort(list, Comparator.comparingLong(m -> m.time));
        return list;
    }

    /** QUERY_OLD: before the anchor (an anchor at time 0 stands for "now") and after toTime; QUERY_NEW: after the anchor. */
    private List<IMMessage> query(IMMessage anchor, MsgTypeEnum type, long toTime, QueryDirectionEnum direction,
                                  int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long anchorTime = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<LocalMessage> hits = new ArrayList<>();
        for (LocalMessage m : session(anchor.getSessionId(), anchor.getSessionType())) {
            if (m.uuid.equals(anchor.getUuid()) || (type != null && m.msgType != type)) {
                continue;
            }
            if (old ? (m.time <= anchorTime && m.time >= toTime) : m.time >= anchorTime) {
                hits.add(m);
            }
        }
        if (old) {
            Collections.reverse(hits);
        }
        List<IMMessage> result = new ArrayList<>(hits.subList(0, Math.min(Math.max(limit, 0), hits.size())));
        if (old == asc) {
            Collections.reverse(result);
        }
        return result;
    }
}
