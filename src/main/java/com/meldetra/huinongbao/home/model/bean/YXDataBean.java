/*
 * Holds an image URL, title, subtitle and jump URL in public fields.
 */
package com.meldetra.huinongbao.home.model.bean;

public class YXDataBean {
    public String imgUrl;
    public String title;
    public String subTitle;
    public String jumpUrl;
}
