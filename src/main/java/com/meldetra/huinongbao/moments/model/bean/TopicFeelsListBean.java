/*
 * Groups one page of results: a long lastId, a list of BannerBean slides and a list of
 * MomentsListResponseBean.ItemBean entries. These sit on top of whatever the class inherits from
 * Entity.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class TopicFeelsListBean extends Entity {

    /**
     * A long, unlike the int lastId in TopicListBean; it reads 0 until setLastId is called.
     */
    private long lastId;
    /**
     * Both lists start null, and their getters hand out the stored reference, so edits through a
     * returned list change this bean.
     */
    private List<BannerBean> slides;
    private List<MomentsListResponseBean.ItemBean> list;

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public List<BannerBean> getSlides() {
        return slides;
    }

    public void setSlides(List<BannerBean> slides) {
        this.slides = slides;
    }

    public List<MomentsListResponseBean.ItemBean> getList() {
        return list;
    }

    public void setList(List<MomentsListResponseBean.ItemBean> list) {
        this.list = list;
    }

    /**
     * A flat slide record of three strings and two longs. regionId and sequence default to 0 and
     * are neither checked nor used for ordering here.
     */
    public static class BannerBean {

        private String images;
        private String linkUrl;
        private String openUrl;
        private long regionId;
        private long sequence;
        private String title;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public long getRegionId() {
            return regionId;
        }

        public void setRegionId(long regionId) {
            this.regionId = regionId;
        }

        public long getSequence() {
            return sequence;
        }

        public void setSequence(long sequence) {
            this.sequence = sequence;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
