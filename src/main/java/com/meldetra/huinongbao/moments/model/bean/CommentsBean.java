/*
 * Holds one page of comments as a plain data graph. The outer object carries paging counters and a
 * list of comment records, each comment record carries its own list of reply records, and both
 * levels can carry a list of RemindAitBean entries. Every member is a direct getter or setter over
 * a private field, with no validation, copying or derived values, so the objects keep exactly what
 * was set on them. All three classes implement Serializable, so the whole graph can be written
 * with Java serialization, provided the list implementations and the RemindAitBean instances
 * placed in it are serializable too.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.io.Serializable;
import java.util.List;

/**
 * A newly constructed page has all five counters at 0 and list at null, so a caller that reads
 * getList() before anything is set must expect null, not an empty list.
 */
public class CommentsBean implements Serializable {

    /**
     * The five paging counters are independent fields and nothing computes one from another.
     * Setting total to 45 and pageSize to 10 leaves pages at its last stored value (0 on a new
     * object), not 5, and size is not kept equal to the length of list.
     */
    private int pageNum;
    private int pageSize;
    private int size;
    private int total;
    private int pages;
    /**
     * Stored as given with no check on its elements, so it may hold null entries or the same
     * comment twice.
     */
    private List<CommentBean> list;

    /**
     * Returns the very list held in the field, so adding to or clearing the returned list changes
     * this page as well.
     */
    public List<CommentBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * through getList().
     */
    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so it can be created without a CommentsBean instance and is named
     * CommentsBean.CommentBean from outside. Like the page object, it has no behaviour beyond
     * field access.
     */
    public  static class CommentBean implements Serializable {
        private String account;
        /**
         * replyNum is a separate counter and is not updated when this list is replaced or
         * modified, so the two can disagree.
         */
        private List<CommentReplyEntitiesBean> commentReplyEntities;
        private String content;
        private String createTime;
        private int fromUid;
        private int hnUserId;
        private int id;
        /**
         * Held as an int rather than a boolean, so any integer value is accepted and stored
         * unchanged.
         */
        private int isReply;
        /**
         * likeNum and likeState are set independently; setLikeState(true) does not change likeNum.
         */
        private int likeNum;
        private String nickname;
        private int ownerId;
        private int replyNum;
        private int state;
        /**
         * Both timeInterval and createTime are kept as raw strings; nothing here parses or
         * reformats them.
         */
        private String timeInterval;
        private int topicId;
        private int topicType;
        private int toUserId;
        /**
         * Mentions attached to the comment itself. Each reply carries its own remindResponseList,
         * and the two levels are never merged.
         */
        private List<RemindAitBean> remindResponseList;
        private boolean likeState;
        private String stickerName;
        private String thumbImg;
        private String topicTitle;

        public String getAccount() {
            return account;
        }

        public List<CommentReplyEntitiesBean> getCommentReplyEntities() {
            return commentReplyEntities;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFromUid() {
            return fromUid;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public int getId() {
            return id;
        }

        public int getIsReply() {
            return isReply;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public List<RemindAitBean> getRemindResponseList() {
            return remindResponseList;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public int getState() {
            return state;
        }

        public String getStickerName() {
            return stickerName;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public int getTopicType() {
            return topicType;
        }

        /**
         * The isLikeState/setLikeState pair gives this boolean the bean property name likeState.
         */
        public boolean isLikeState() {
            return likeState;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        /**
         * Stores the caller's list by reference, so the caller and this comment share one list
         * afterwards.
         */
        public void setCommentReplyEntities(List<CommentReplyEntitiesBean> commentReplyEntities) {
            this.commentReplyEntities = commentReplyEntities;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFromUid(int fromUid) {
            this.fromUid = fromUid;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setLikeState(boolean likeState) {
            this.likeState = likeState;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
            this.remindResponseList = remindResponseList;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStickerName(String stickerName) {
            this.stickerName = stickerName;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        /**
         * Nested two levels deep, so outside code names it
         * CommentsBean.CommentBean.CommentReplyEntitiesBean. Because it is static, it needs no
         * enclosing comment object.
         */
        public static class CommentReplyEntitiesBean implements Serializable {
            /**
             * commentId and topicId are plain values held per reply and nothing links them to the
             * enclosing CommentBean. Changing the parent's id leaves every reply's commentId as it
             * was.
             */
            private int commentId;
            private String content;
            private String createTime;
            private String fromNickname;
            private int fromUid;
            private int id;
            /**
             * An int flag like the parent's isReply; any integer is stored as given.
             */
            private int isAuthor;
            private int likeNum;
            private List<RemindAitBean> remindResponseList;
            /**
             * replyId and replyType are stored as given, with no check against the other replies
             * in the list.
             */
            private int replyId;
            private int replyType;
            private String stickerName;
            private String timeInterval;
            private String toNickname;
            private int toUid;
            private int topicId;
            private int topicType;

            public int getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFromNickname() {
                return fromNickname;
            }

            public int getFromUid() {
                return fromUid;
            }

            public int getId() {
                return id;
            }

            public int getIsAuthor() {
                return isAuthor;
            }

            public int getLikeNum() {
                return likeNum;
            }

            /**
             * Returns the held list itself, so edits through it change this reply.
             */
            public List<RemindAitBean> getRemindResponseList() {
                return remindResponseList;
            }

            public int getReplyId() {
                return replyId;
            }

            public int getReplyType() {
                return replyType;
            }

            public String getStickerName() {
                return stickerName;
            }

            public String getTimeInterval() {
                return timeInterval;
            }

            public String getToNickname() {
                return toNickname;
            }

            public int getToUid() {
                return toUid;
            }

            public int getTopicId() {
                return topicId;
            }

            public int getTopicType() {
                return topicType;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFromNickname(String fromNickname) {
                this.fromNickname = fromNickname;
            }

            public void setFromUid(int fromUid) {
                this.fromUid = fromUid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsAuthor(int isAuthor) {
                this.isAuthor = isAuthor;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
                this.remindResponseList = remindResponseList;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public void setReplyType(int replyType) {
                this.replyType = replyType;
            }

            public void setStickerName(String stickerName) {
                this.stickerName = stickerName;
            }

            public void setTimeInterval(String timeInterval) {
                this.timeInterval = timeInterval;
            }

            public void setToNickname(String toNickname) {
                this.toNickname = toNickname;
            }

            public void setToUid(int toUid) {
                this.toUid = toUid;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setTopicType(int topicType) {
                this.topicType = topicType;
            }
        }
    }
}
