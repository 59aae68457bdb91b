/*
 * Pairs a picture address with a title, both set at construction.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AuditedBean {
    public String picUrl;
    public String title;

    public AuditedBean(String picUrl, String title) {
        this.picUrl = picUrl;
        this.title = title;
    }
}
