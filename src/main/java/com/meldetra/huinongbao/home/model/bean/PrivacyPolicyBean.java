/*
 * Holds the privacy policy prompt settings: whether to show it, a modification count and the URL
 * to open. These are plain fields with accessors, and the boolean getter uses the is prefix.
 */
package com.meldetra.huinongbao.home.model.bean;

public class PrivacyPolicyBean {

    private boolean showPrivacyPolicy;
    private int modifyCount;
    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getModifyCount() {
        return modifyCount;
    }

    public boolean isShowPrivacyPolicy() {
        return showPrivacyPolicy;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModifyCount(int modifyCount) {
        this.modifyCount = modifyCount;
    }

    public void setShowPrivacyPolicy(boolean showPrivacyPolicy) {
        this.showPrivacyPolicy = showPrivacyPolicy;
    }
}
