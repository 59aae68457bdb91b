/*
 * Holds a tip message as three strings, its text plus a jump label and a jump link, with plain
 * getters and setters; each is null until set, and none is checked or parsed.
 */
package com.meldetra.huinongbao.chat.model.bean;

public class TipsMasgEntityBean {

    private String text;
    private String jumpStr;
    private String jumpLink;

    public String getJumpLink() {
        return jumpLink;
    }

    public String getJumpStr() {
        return jumpStr;
    }

    public String getText() {
        return text;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setJumpStr(String jumpStr) {
        this.jumpStr = jumpStr;
    }

    public void setText(String text) {
        this.text = text;
    }
}
