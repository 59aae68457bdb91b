/*
 * Serializable entry for a selectable list, holding a display name, selection flag, text color and
 * tag. The tag starts as TAG_NONE unless a constructor or setTag gives another; TAG_ADD is the
 * other predefined value. Its getters and setters let callers toggle selection and relabel an item
 * in place.
 */
package com.meldetra.huinongbao.mvvm.bean;

import java.io.Serializable;

//    切勿混淆
public class SelectDataBean implements Serializable {
    private String itemName;
    private boolean isSelect;

    /**
     * Stays 0 unless a color-taking constructor or setTextColor sets it; as an Android color int,
     * 0 is fully transparent.
     */
    private int textColor;

    public static final String TAG_NONE = "NONE";
    public static final String TAG_ADD = "ADD";
    /**
     * Constructors without a tag keep TAG_NONE; a null tag passed in replaces it.
     */
    private String tag = TAG_NONE;

    public String getItemName() {
        return itemName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getTag() {
        return tag;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Name-only item: unselected, color 0, tag TAG_NONE.
     */
    public SelectDataBean(String itemName) {
        this.itemName = itemName;
    }

    public SelectDataBean(String itemName, String tag) {
        this.itemName = itemName;
        this.tag = tag;
    }

    public SelectDataBean(String itemName, int textColor, String tag) {
        this.itemName = itemName;
        this.textColor = textColor;
        this.tag = tag;
    }

    public SelectDataBean(String itemName, int textColor, String tag, boolean isSelect) {
        this.itemName = itemName;
        this.textColor = textColor;
        this.tag = tag;
        this.isSelect = isSelect;
    }

    public SelectDataBean(String itemName, String tag, boolean isSelect) {
        this.itemName = itemName;
        this.tag = tag;
        this.isSelect = isSelect;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
