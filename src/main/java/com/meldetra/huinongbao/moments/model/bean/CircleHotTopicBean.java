/*
 * Holds a list of topic entries plus notice text, notice background and a page count; accessors
 * copy nothing and check nothing, and both classes are Serializable.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class CircleHotTopicBean implements Serializable {
    /**
     * The list lives in a field named data while its accessors are getList and setList, so
     * anything mapping by field name sees data and anything using the accessors sees list.
     */
    private List<ListBean> data;
    private String notice;
    private String noticeBackground;
    /**
     * pageCount stays 0 until setPageCount runs.
     */
    private int pageCount;

    public List<ListBean> getList() {
        return data;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeBackground() {
        return noticeBackground;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<ListBean> list) {
        this.data = list;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeBackground(String noticeBackground) {
        this.noticeBackground = noticeBackground;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Must itself be Serializable because the outer class holds a List of these, and Java
     * serialization throws NotSerializableException on any element that is not.
     */
    public static class ListBean implements Serializable {
        private String description;
        /**
         * discussCount is kept as a String, so a count is never parsed or summed here.
         */
        private String discussCount;
        private String id;
        private String image;
        /**
         * linkType and topicType are bare ints with no range enforced; both are 0 when unset.
         */
        private int linkType;
        private int sequence;
        private String topicName;
        private int topicType;

        public String getDescription() {
            return description;
        }

        public String getDiscussCount() {
            return discussCount;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getSequence() {
            return sequence;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscussCount(String discussCount) {
            this.discussCount = discussCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }
    }
}
