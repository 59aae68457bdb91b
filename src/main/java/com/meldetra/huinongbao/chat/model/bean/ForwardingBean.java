/*
 * Plain holder for one forwarding target, with getters and setters and no checks. It is not
 * Serializable, so it cannot be put in an Intent extra as it is.
 */
package com.meldetra.huinongbao.chat.model.bean;

/**
 * A recent contact offered as a forwarding target.
 */
public class ForwardingBean {
    private String userId;
    private String userName;
    private String userImageUrl;
    /**
     * A primitive, so it reads false until set, while the String fields read null until set.
     */
    private boolean buyerProtection;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public boolean isBuyerProtection() {
        return buyerProtection;
    }

    public void setBuyerProtection(boolean buyerProtection) {
        this.buyerProtection = buyerProtection;
    }
}
