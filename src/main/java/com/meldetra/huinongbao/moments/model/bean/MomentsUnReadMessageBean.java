/*
 * Holds one batch of unread moments messages as a MomentsMessageBean list plus a hasMore flag,
 * both stored and returned unchanged.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class MomentsUnReadMessageBean extends Entity {

    private boolean hasMore;
    /**
     * Stays null until set; the getter returns this same list object.
     */
    private List<MomentsMessageBean> messageList;

    public List<MomentsMessageBean> getMessageList() {
        return messageList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMessageList(List<MomentsMessageBean> messageList) {
        this.messageList = messageList;
    }

}
