/*
 * Holds an int type code and a words string as mutable Serializable data, with no checks on either
 * value.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.io.Serializable;

public class ScreenForbiddenBean implements Serializable{

    private int type;
    private String words;

    public int getType() {
        return type;
    }

    public String getWords() {
        return words;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
