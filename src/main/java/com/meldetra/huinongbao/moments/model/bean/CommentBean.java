/*
 * Holds a list of comment entries with an int total and an int after value; each entry records
 * content, data type, post fields, a publish string, a status and a user id.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

/**
 * Unlike most beans in this package it is not Serializable, and neither is CommentItemBean.
 */
public class CommentBean {

    private int after;
    private List<CommentItemBean> list;
    /**
     * total is set independently of the list, so it may differ from getList().size().
     */
    private int total;

    public int getAfter() {
        return after;
    }

    public List<CommentItemBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<CommentItemBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so an entry can exist without an outer CommentBean.
     */
    public static class CommentItemBean {
        private String content;
        private int dataType;
        private String postContent;
        private String postId;
        private String postName;
        /**
         * publishData is kept as a String; no date parsing happens here.
         */
        private String publishData;
        /**
         * status is an int here but a String in CommentListBean, so the two are not
         * interchangeable.
         */
        private int status;
        private int userId;

        public String getContent() {
            return content;
        }

        public int getDataType() {
            return dataType;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public String getPublishData() {
            return publishData;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setPublishData(String publishData) {
            this.publishData = publishData;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
