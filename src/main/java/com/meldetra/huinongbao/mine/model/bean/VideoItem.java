/*
 * Plain holder for a stored video's listing fields, each one a preformatted string, so time and
 * size are shown as given and cannot be sorted numerically without parsing.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * One stored video: key (name), upload time and size, as text.
 */
public class VideoItem {

    private String name;
    private String time;
    private String size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
