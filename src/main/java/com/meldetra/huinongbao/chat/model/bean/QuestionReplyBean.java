/*
 * Holds a question-reply entry: content, check and status fields, a sort value and keywords, all
 * set and read through accessors. keywords is kept as one comma-separated string, and
 * getKeywordList builds a new list from it on every call. relationKeywords is a separate list that
 * getKeywordList never reads.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionReplyBean {

    private String checkTime;

    private String checkUser;

    private String content;

    private String createTime;

    private long hnUserId;

    private long id;

    /**
     * The accessors isIsClose and setIsClose make the bean property name isClose, matching this
     * field.
     */
    private boolean isClose;

    private String keywords;

    private String reason;

    private int sort;

    private int status;

    private String updateTime;

    private List<String> relationKeywords;

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public long getId() {
        return id;
    }

    // Splits the comma-separated keywords; null when there are none.
    public List<String> getKeywordList() {
        // Allocated before the empty check, so each call that returns a list returns a fresh one
        // that the caller may modify.
        List<String> keywordList = new ArrayList<>();
        if (StringUtils.isEmpty(keywords)) {
            return null;
        } else {
            // The single-keyword branch yields the same result split would. Pieces are not
            // trimmed: "a, b" gives "a" and " b", and "a,,b" keeps an empty middle item. Trailing
            // empty pieces are dropped, so "a,b," gives two items, and a lone "," gives an empty
            // list rather than null.
            if (keywords.contains(",")) {
                String[] keywordsStr = keywords.split(",");
                keywordList.addAll(Arrays.asList(keywordsStr));
            } else {
                keywordList.add(keywords);
            }
        }
        return keywordList;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getRelationKeywords() {
        return relationKeywords;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isIsClose() {
        return isClose;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRelationKeywords(List<String> relationKeywords) {
        this.relationKeywords = relationKeywords;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static nested class, so instances are created without a QuestionReplyBean; it holds two
     * String properties with plain accessors.
     */
    public static class ContentBean {
        private String a;

        private String q;

        public String getA() {
            return a;
        }

        public String getQ() {
            return q;
        }

        public void setA(String a) {
            this.a = a;
        }

        public void setQ(String q) {
            this.q = q;
        }
    }
}
