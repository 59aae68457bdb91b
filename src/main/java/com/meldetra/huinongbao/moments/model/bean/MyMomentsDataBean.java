/*
 * Holds a list of the user's own posts as MyMomentsBean items, with a message count and a
 * hasMessage flag, all stored and returned unchanged.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class MyMomentsDataBean extends Entity {
    private int messageCount;
    /**
     * Null until set; getPosts returns this list object itself.
     */
    private List<MyMomentsBean> posts;
    private boolean hasMessage;

    public int getMessageCount() {
        return messageCount;
    }

    public List<MyMomentsBean> getPosts() {
        return posts;
    }

    public boolean isHasMessage() {
        return hasMessage;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setPosts(List<MyMomentsBean> posts) {
        this.posts = posts;
    }

}
