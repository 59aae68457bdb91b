/*
 * Holds one page of notification results: a type title, a page count and a list of
 * NotificationDetailBean entries. The class is Serializable, so the list and its elements must
 * also be serializable for the object to be written.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class NotificationListBean implements Serializable {

    private String msgTypeTitle;
    private int pages;
    private List<NotificationDetailBean> list;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<NotificationDetailBean> getList() {
        return list;
    }

    public String getMsgTypeTitle() {
        return msgTypeTitle;
    }

    public int getPages() {
        return pages;
    }

    public void setList(List<NotificationDetailBean> list) {
        this.list = list;
    }

    public void setMsgTypeTitle(String msgTypeTitle) {
        this.msgTypeTitle = msgTypeTitle;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }


}
