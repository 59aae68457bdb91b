/*
 * Groups a named list of FirstCategoryDataBean entries, each carrying a background color, icon,
 * name, numeric id and an extraInfo text with its extraInfoCode. Both levels are plain holders
 * with getters and setters. setData keeps the caller's list reference, and no method here checks,
 * sorts or derives anything.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

public class ZeroOrderCategoryBean {

    private List<FirstCategoryDataBean> data;
    private String name;

    public List<FirstCategoryDataBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<FirstCategoryDataBean> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The id is a primitive int, so an entry whose id was never set reads as 0 rather than null.
     * backgroundColor and the other values stay plain strings, and this class does no parsing of
     * them.
     */
    public static class FirstCategoryDataBean {
        private String backgroundColor;
        private String extraInfo;
        private String extraInfoCode;
        private String icon;
        private int id;
        private String name;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getExtraInfoCode() {
            return extraInfoCode;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setExtraInfoCode(String extraInfoCode) {
            this.extraInfoCode = extraInfoCode;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
