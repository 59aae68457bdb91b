/*
 * Holds one tip: its description text and a jump link, both strings that may be null when unset.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class TipsBean implements Serializable{
     private String descr;

    private String jumpLink;

    public String getDescr() {
        return descr;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
