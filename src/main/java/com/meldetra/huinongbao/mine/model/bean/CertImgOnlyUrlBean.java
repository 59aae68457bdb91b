/*
 * Holds one certificate image address with an examineState code; it is Serializable, and toString
 * lists both fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 认证图片地址
 *
 */
public class CertImgOnlyUrlBean implements Serializable {
    private String url;
    private int examineState;

    public CertImgOnlyUrlBean() {
    }

    /**
     * Sets only the url, so examineState stays 0 until setExamineState is called.
     */
    public CertImgOnlyUrlBean(String url) {
        this.url = url;
    }

    public int getExamineState() {
        return examineState;
    }

    public String getUrl() {
        return url;
    }

    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "CertImgOnlyUrlBean{" +
                "url='" + url + '\'' +
                ", examineState=" + examineState +
                '}';
    }
}
