/*
 * Carries the counts of new items per message category: system messages, likes, comments, fans,
 * @-mentions and shake goods. Each count is an independent int that reads 0 until set. No method
 * sums them, so any total badge must be computed by the caller.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 *  新增数据个数
 */
public class MessageNewAddCountBean {

    // 新增系统消息个数
    private int newMsgCount;
    // 新增赞消息个数
    private int newLikeCount;
    // 新增评论消息个数
    private int newCommentCount;
    // 新增粉丝个数
    private int newFansCount;
    // 新增@我消息个数
    private int newRemindCount;
    /* 猜你喜欢摇摇新增个数 */
    private int newShakeGoodsCount;

    public int getNewCommentCount() {
        return newCommentCount;
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public int getNewLikeCount() {
        return newLikeCount;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public int getNewRemindCount() {
        return newRemindCount;
    }

    /**
     * This count sits beside the five message counts but stays separate. A caller totaling counts
     * chooses whether to include it.
     */
    public int getNewShakeGoodsCount() {
        return newShakeGoodsCount;
    }

    /**
     * Values are stored unchecked, so a negative count would be kept as is.
     */
    public void setNewCommentCount(int newCommentCount) {
        this.newCommentCount = newCommentCount;
    }

    public void setNewFansCount(int newFansCount) {
        this.newFansCount = newFansCount;
    }

    public void setNewLikeCount(int newLikeCount) {
        this.newLikeCount = newLikeCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public void setNewRemindCount(int newRemindCount) {
        this.newRemindCount = newRemindCount;
    }

    public void setNewShakeGoodsCount(int newShakeGoodsCount) {
        this.newShakeGoodsCount = newShakeGoodsCount;
    }
}
