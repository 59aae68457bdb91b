/*
 * Serializable result of a certification request, holding whether it passed, the failure reason,
 * the merchant request number bizNo and the certification jump link certUrl. It has plain getters
 * and setters only; nothing ties reason to passed, so the caller decides when to read it.
 */
package com.meldetra.huinongbao.thirdparty.zhimacert.bean;

import java.io.Serializable;

public class ZhimaCertResult implements Serializable {

    /**
     * 芝麻认证的认证结果是否成功 {@code true}成功 {@code false}失败
     */
    private boolean passed;
    /**
     * 芝麻认证失败的原因{@link #passed}为{@code false}时使用
     */
    private String reason;
    /**
     * 商户请求号
     */
    private String bizNo;
    /**
     * 芝麻认证的跳转链接
     */
    private String certUrl;

    public String getBizNo() {
        return bizNo;
    }

    public String getCertUrl() {
        return certUrl;
    }

    public String getReason() {
        return reason;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
