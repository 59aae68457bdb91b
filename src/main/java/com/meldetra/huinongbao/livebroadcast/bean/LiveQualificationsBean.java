/*
 * Holds a single flag, read through isAuthority. It stays false until setAuthority(true) is
 * called.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

/**
 * 主播开播权限
 */
public class LiveQualificationsBean {

    private boolean authority;

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }
}
