/*
 * Wraps one title string, fixed at construction and read via getTitle.
 */
package com.meldetra.huinongbao.event;

public class TitleHolder {
    private String title;

    public TitleHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
