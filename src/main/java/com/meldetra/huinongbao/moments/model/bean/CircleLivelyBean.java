/*
 * Holds an int value and a list of strings, each read and written directly through getters and
 * setters.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class CircleLivelyBean implements Serializable {
    private int after;
    private List<String> list;

    public int getAfter() {
        return after;
    }

    public List<String> getList() {
        return list;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
