/*
 * Carries one response page of a customer's follow-up records. Only the record list is mapped,
 * with no paging counters, so this object alone cannot show whether more pages exist.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

/**
 * 客户跟进记录（分页）
 */
public class VisitorFollowUpDataBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One follow-up note: its id, free text, and creation and modification times.
     */
    public static class RecordsBean {
        private int id;
        private String followingContent;
        /**
         * Both times are strings as delivered; parse them before comparing or reformatting.
         */
        private String createTime;
        private String modifyTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFollowingContent() {
            return followingContent;
        }

        public void setFollowingContent(String followingContent) {
            this.followingContent = followingContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}
