/*
 * Plain holder for a tag's display text and its text and background colour strings.
 */
package com.meldetra.huinongbao.home.view.model;

public class ActivityTagBean {

    public ActivityTagBean() {

    }
    /**
     * Arguments come as text colour, text, background colour, not in the fields' declaration
     * order.
     */
    public ActivityTagBean(String textColor, String text, String bgColor) {
        this.textColor = textColor;
        this.text = text;
        this.bgColor = bgColor;
    }
    public String textColor;
    public String bgColor;
    public String text;
}
