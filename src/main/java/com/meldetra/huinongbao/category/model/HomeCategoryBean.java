/*
 * Holds one first-level category: display strings, two colour strings and a type string. setType
 * also parses the type into HomeCategoryType. The two colour getters turn the colour strings into
 * ARGB ints and fall back to fixed defaults when a string is empty. CategoryListFragment uses
 * these values for the list background and the child fragment.
 */
package com.meldetra.huinongbao.category.model;

import android.graphics.Color;

import com.dalvetro.common.utils.StringUtils;

public class HomeCategoryBean {
    private String bgColor;
    private String imageUrl;
    private String jumpLink;
    private String name;
    private String selectBgColor;
    private String selectImageUrl;
    private String type;
    /**
     * Matched against cateId in CategoryListFragment and joined with the name to form its fragment
     * cache key.
     */
    private String value;

    /**
     * Set only by setType; stays null when setType is never called or its string matches no
     * constant.
     */
    private HomeCategoryType homeCategoryTypeEnum;

    /** 选中和未选中的颜色 */
    private final String DEFAULT_SELECTED_COLOR = "#f5f5f5";
    /**
     * Fallbacks for the colour getters; CategoryListFragment compares the unselected colour with
     * the parsed white default to choose dark or white list text.
     */
    private final String DEFAULT_UNSELECTED_COLOR = "#ffffff";

    public String getBgColor() {
        return bgColor;
    }

    public HomeCategoryType getHomeCategoryTypeEnum() {
        return homeCategoryTypeEnum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getName() {
        return name;
    }

    public String getSelectBgColor() {
        return selectBgColor;
    }

    public String getSelectImageUrl() {
        return selectImageUrl;
    }

    /**
     * Parses selectBgColor with Color.parseColor, e.g. "#336699" gives 0xFF336699; an empty value
     * gives the "#f5f5f5" default, and a string parseColor cannot read makes it throw
     * IllegalArgumentException.
     */
    public int getSelectedBgColorInt() {
        if (StringUtils.isEmpty(selectBgColor)) {
            return Color.parseColor(getDEFAULT_SELECTED_COLOR());
        }
        return Color.parseColor(selectBgColor);
    }

    public String getType() {
        return type;
    }

    /**
     * Same as the selected colour but for bgColor; the "#ffffff" default parses to 0xFFFFFFFF
     * (-1), so an empty bgColor never yields 0.
     */
    public int getUnSelectedBgColorInt() {
        if (StringUtils.isEmpty(bgColor)) {
            return Color.parseColor(getDEFAULT_UNSELECTED_COLOR());
        }
        return Color.parseColor(bgColor);
    }

    public String getValue() {
        return value;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectBgColor(String selectBgColor) {
        this.selectBgColor = selectBgColor;
    }

    public void setSelectImageUrl(String selectImageUrl) {
        this.selectImageUrl = selectImageUrl;
    }

    public void setType(String type) {
        this.type = type;
        // Matching is exact and case-sensitive, e.g. "activity" leaves the enum null.
        homeCategoryTypeEnum = HomeCategoryType.parseEnum(type);
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 首页类型
     */
    public enum HomeCategoryType {
        RECOMMEND("RECOMMEND"), // 为你推荐
        ACTIVITY("ACTIVITY"), //活动
        CATEGORY("CATEGORY"); // 商品类目

        private String categoryTypeValue;

        private HomeCategoryType(String value) {
            this.categoryTypeValue = value;
        }

        /**
         * Uses equals on each constant's string, so a null value finds no match and returns null.
         */
        public static HomeCategoryType parseEnum(String value) {
            for (HomeCategoryType homeCategoryType : HomeCategoryType.values()) {
                if (homeCategoryType.getCategoryTypeValue().equals(value)) {
                    return homeCategoryType;
                }
            }
            return null;
        }

        public String getCategoryTypeValue() {
            return categoryTypeValue;
        }
    }

    public String getDEFAULT_SELECTED_COLOR() {
        return DEFAULT_SELECTED_COLOR;
    }

    public String getDEFAULT_UNSELECTED_COLOR() {
        return DEFAULT_UNSELECTED_COLOR;
    }
}
