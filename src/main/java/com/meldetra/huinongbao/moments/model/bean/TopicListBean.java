/*
 * Pairs a notice text and a background string with an int lastId and a list of EventJTopicBean
 * entries. These are added to whatever the class inherits from Entity.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class TopicListBean extends Entity {


    private String notice;
    private String noticeBackground;
    /**
     * An int, so values above Integer.MAX_VALUE cannot be held; it reads 0 before setLastId runs.
     */
    private int lastId;
    private List<EventJTopicBean> list;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeBackground() {
        return noticeBackground;
    }

    public void setNoticeBackground(String noticeBackground) {
        this.noticeBackground = noticeBackground;
    }

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public List<EventJTopicBean> getList() {
        return list;
    }

    public void setList(List<EventJTopicBean> list) {
        this.list = list;
    }
}
