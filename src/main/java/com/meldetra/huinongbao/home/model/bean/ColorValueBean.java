/*
 * Serializable holder for one tag's display values. The fields are public and can be set directly
 * or through the three setters, while logo is also readable through getLogo.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

/**
 * 标签：文字、文字色、背景色，或图标（logo）；tagStyleId 指定预置配色，magicRatio 是图标宽高比。
 */
public class ColorValueBean implements Serializable {

    public String value;
    public String color;
    public String backgroundColor;
    public String logo;
    public String tagStyleId;
    /**
     * Stored as a float ratio; a float field left unset reads as 0, so callers dividing by it or
     * sizing with it need a guard.
     */
    public float magicRatio;

    public String getLogo() {
        return logo;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
