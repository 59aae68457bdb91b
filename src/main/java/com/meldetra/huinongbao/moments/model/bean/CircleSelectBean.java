/*
 * Holds a list of circle entries and an int after value; each entry carries name, description, id,
 * image, join status, owner id, share URL and an int type.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class CircleSelectBean implements Serializable {
    private int after;
    private List<ListCircleBean> list;

    public int getAfter() {
        return after;
    }

    public List<ListCircleBean> getList() {
        return list;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<ListCircleBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so entries can be built and serialized without an outer
     * CircleSelectBean.
     */
    public static class ListCircleBean implements Serializable {
        /**
         * These have the same values as CircleBean.TYPE_MORE and TYPE_ADD; they are declared next
         * to the type field, which setType fills with any int.
         */
        public static final int TYPE_MORE = -101;
        public static final int TYPE_ADD = -100;

        private String circleName;
        private String description;
        /**
         * id is a String while ownerId is an int.
         */
        private String id;
        private String image;
        /**
         * joinStatus is an int with no range check; CircleBean names the similar field joinState.
         */
        private int joinStatus;
        private int ownerId;
        private String shareUrl;
        /**
         * Defaults to 0, which is neither TYPE_MORE nor TYPE_ADD, so an entry built without
         * setType matches neither constant.
         */
        private int type;

        public String getCircleName() {
            return circleName;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getJoinStatus() {
            return joinStatus;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getType() {
            return type;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJoinStatus(int joinStatus) {
            this.joinStatus = joinStatus;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
