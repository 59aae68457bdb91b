/*
 * Holds a list of CircleItemBean entries, a separate list of StickBean entries carrying id, title
 * and two flags, and int after and totalPage values.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class CircleListBean implements Serializable {

    private int after;
    /**
     * Both lists are null until set, and each setter stores the given reference without copying.
     */
    private List<CircleItemBean> list;
    private List<StickBean> stick;
    /**
     * totalPage is stored as given; nothing here checks it against the list size.
     */
    private int totalPage;

    public int getAfter() {
        return after;
    }

    public List<CircleItemBean> getList() {
        return list;
    }

    public List<StickBean> getStick() {
        return stick;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<CircleItemBean> list) {
        this.list = list;
    }

    public void setStick(List<StickBean> stick) {
        this.stick = stick;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * StickBean holds only id, title, isAd and isBest, a subset of the matching CircleItemBean
     * fields, so a stick entry carries no body or author data.
     */
    public static class StickBean implements Serializable {
        private String id;
        private int isAd;
        private int isBest;
        private String title;

        public String getId() {
            return id;
        }

        public int getIsAd() {
            return isAd;
        }

        public int getIsBest() {
            return isBest;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAd(int isAd) {
            this.isAd = isAd;
        }

        public void setIsBest(int isBest) {
            this.isBest = isBest;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
