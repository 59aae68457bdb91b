/*
 * Holds one comment's author, text, like and reply fields in public mutable fields, plus a list of
 * ReplyBean entries.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable
{

    public String avatar;
    public int[] certArray;
    public String commentId;
    public String content;
    public String id;
    public int hasLike;
    public String like;
    public int IsManager;
    public String postTime;
    public String postId;
    public long sequence;
    public String status;
    public String toUserId;
    public String toUserName;
    public String userId;
    public String userName;
    public List<ReplyBean> replyList;
    public boolean hasReply;
    public String link;

    /**
     * An inner, not static, class: each ReplyBean keeps a hidden reference to an enclosing
     * CommentListBean, needs one to be created, and writes it out too when serialized.
     */
    public class ReplyBean implements Serializable
    {
        public int CommentType;
        public String content;
        public String id;
        //	发表评论的用户名
        public String userName;
        //	评论者Id
        public String userId;
        public int IsManager;

        public String postId;
        public String postTime;
        public String toUserName;
        /**
         * hasReply is a String here but a boolean in the outer class.
         */
        public String hasReply;
        public String toUserId;
    }


}
