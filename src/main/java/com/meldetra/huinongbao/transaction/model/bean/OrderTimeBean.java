package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * One line of an order's date area: a title (e.g. 下单时间) and its value.
 */
public class OrderTimeBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
