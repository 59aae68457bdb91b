/*
 * Holds display configuration: a title and subtitle, a pop-up image URL with its own jump link,
 * and a separate jumpLink. Every field is a nullable string with a direct getter and setter, and
 * nothing here checks whether a URL or link is valid.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;

public class CommonConfigBean implements Serializable{
    private String title;
    private String subTitle;
    private String popImageUrl;
    /**
     * Pairs with popImageUrl and is independent of jumpLink; the two links can both be set at
     * once.
     */
    private String popJumpLink;
    /**
     * 区分popImageUrl，这里的是区分静态跳转，popImageUrl为图片，两种跳转可能
     * 同时出现
     */
    private String jumpLink;

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPopImageUrl() {
        return popImageUrl;
    }

    public String getPopJumpLink() {
        return popJumpLink;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setPopImageUrl(String popImageUrl) {
        this.popImageUrl = popImageUrl;
    }

    public void setPopJumpLink(String popJumpLink) {
        this.popJumpLink = popJumpLink;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
