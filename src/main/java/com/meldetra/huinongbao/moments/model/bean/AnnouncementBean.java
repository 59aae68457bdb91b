/*
 * Holds an int value and a list of nested entries, each with image, open type, open URL, region id
 * and sequence fields; every accessor reads or writes its private field directly, with no checks.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class AnnouncementBean {
    private int after;
    /**
     * Stays null until setList runs; setList keeps the caller's list reference, so later changes
     * to that list show through getList.
     */
    private List<ListBean> list;

    public int getAfter() {
        return after;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String images;
        private int openType;
        private String openUrl;
        private int regionId;
        /**
         * Stored as given; nothing in this class orders entries by sequence.
         */
        private int sequence;

        public String getImages() {
            return images;
        }

        public int getOpenType() {
            return openType;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public int getRegionId() {
            return regionId;
        }

        public int getSequence() {
            return sequence;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
