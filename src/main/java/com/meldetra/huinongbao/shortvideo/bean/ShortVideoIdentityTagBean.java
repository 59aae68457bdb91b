/*
 * Holds one user identity tag, a name string with its getter and setter.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 * 用户身份标签
 */
public class ShortVideoIdentityTagBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
