/*
 * Holds one set of beauty-filter settings as a serializable value: an on/off flag, three integer
 * levels and a style code, each read and written only through its own getter and setter. No range
 * is checked, so any int is stored as given. An unset instance reads false and 0 everywhere.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.io.Serializable;

/**
 * @descrption 美颜长亮
 */
public class BeautyBean implements Serializable {

    private boolean useBeauty;                  // 是否开启美颜
    private int beautyLevel;                    // 美颜级别
    private int whiteningLevel;                 // 美白级别
    private int ruddyLevel;                     // 红润级别
    private int style;                          // 美颜风格

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getRuddyLevel() {
        return ruddyLevel;
    }

    public int getStyle() {
        return style;
    }

    public int getWhiteningLevel() {
        return whiteningLevel;
    }

    public boolean isUseBeauty() {
        return useBeauty;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setRuddyLevel(int ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUseBeauty(boolean useBeauty) {
        this.useBeauty = useBeauty;
    }

    public void setWhiteningLevel(int whiteningLevel) {
        this.whiteningLevel = whiteningLevel;
    }
}
