/*
 * Carries one of two things, depending on which constructor built it: a list filter (a mode,
 * search text and a pinned choice) or a single selected flag. Fields that the chosen constructor
 * does not set keep their defaults.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.chat.activity.MyAttentionListActivity;

public class AttentionFilter {
    MyAttentionListActivity.ListType mode;
    private String searchString;//搜索字条
    /**
     * Boxed, so it can be null; it stays null when the boolean-only constructor is used, and
     * getPinned returns it unchanged.
     */
    private Boolean isTop;//是否置顶
    /**
     * Defaults to false when the three-argument constructor is used.
     */
    private boolean selected=false;

    public Boolean getPinned() {
        return isTop;
    }

    public MyAttentionListActivity.ListType getMode() {
        return mode;
    }

    public String getSearchString() {
        return searchString;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AttentionFilter(boolean selected) {
        this.selected = selected;
    }

    public AttentionFilter(MyAttentionListActivity.ListType mode, String searchString, Boolean isTop) {
        this.mode = mode;
        this.searchString = searchString;
        this.isTop = isTop;
    }
}
