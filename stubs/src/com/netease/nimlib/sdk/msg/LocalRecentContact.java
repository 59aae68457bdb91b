/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a recent-contact entry kept by MsgService: the conversation's last message and its unread count.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * In this stub every getter except id, unread count and tag reads the stored last message.
 */
class LocalRecentContact implements RecentContact {

    final String contactId;
    LocalMessage last;
    int unreadCount;
    long tag;

    LocalRecentContact(String contactId) {
        this.contactId = contactId;
    }

    @Override public String getContactId() { return contactId; }
    @Override public SessionTypeEnum getSessionType() { return last.sessionType; }
    @Override public String getContent() { return last.content; }
    @Override public MsgTypeEnum getMsgType() { return last.msgType; }
    @Override public MsgStatusEnum getMsgStatus() { return last.status; }
    @Override public MsgAttachment getAttachment() { return last.attachment; }
    @Override public long getTime() { return last.time; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public long getTag() { return tag; }
    @Override public void setTag(long tag) { this.tag = tag; }
}
