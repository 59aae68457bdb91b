/*
 * Holds a list of draft summaries plus an int named after, each behind a plain getter and setter.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class DraftListBean {

    private int after;
    private List<ListBean> list;

    public int getAfter() {
        return after;
    }

    /**
     * Returns the held list itself, so removing entries through it changes this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested entry type. Its isCheck flag is not set by any other member here and starts
     * false on every new entry.
     */
    public static class ListBean {

        private String circleName;
        private String createTime;
        private String id;
        private String title;
        /**
         * The isCheck/setCheck pair gives this boolean the bean property name check. setCheck can
         * write the field without this because its parameter is named differently.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
