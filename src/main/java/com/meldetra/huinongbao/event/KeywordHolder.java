/*
 * Wraps one keyword string, set once by the constructor and read through getKeyword.
 */
package com.meldetra.huinongbao.event;

public class KeywordHolder {
    private String keyword;

    public KeywordHolder(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
