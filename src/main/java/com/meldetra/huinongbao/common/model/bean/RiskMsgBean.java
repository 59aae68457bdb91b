/*
 * Holds the fields of a risk-control pop-up: a code, a title, content, a close-button text, and a
 * service-button text with its jump target. It has plain getters and setters only.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 风控弹窗
 */
public class RiskMsgBean {
    /**
     * This is a primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int code;
    private String closeText;
    private String content;
    private String serviceJump;
    private String serviceText;
    private String title;

    public String getCloseText() {
        return closeText;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getServiceJump() {
        return serviceJump;
    }

    public String getServiceText() {
        return serviceText;
    }

    public String getTitle() {
        return title;
    }

    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setServiceJump(String serviceJump) {
        this.serviceJump = serviceJump;
    }

    public void setServiceText(String serviceText) {
        this.serviceText = serviceText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
