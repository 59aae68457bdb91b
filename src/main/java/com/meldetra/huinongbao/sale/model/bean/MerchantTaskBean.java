/*
 * Serializable data holder for one merchant task: an icon, a title, a subtitle and a nested button
 * with a name and an enabled flag. It has only getters and setters.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 商户任务：图标、标题、说明和操作按钮
 */
public class MerchantTaskBean implements Serializable {
    private String icon;
    private String title;
    private String subTitle;
    /**
     * Stays null until setButton is called, so readers must check it before using the button.
     */
    private TaskButton button;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public TaskButton getButton() {
        return button;
    }

    public void setButton(TaskButton button) {
        this.button = button;
    }

    /**
     * Static nested class, so it holds no reference to a MerchantTaskBean. It must be Serializable
     * too, or serializing a bean with a button fails.
     */
    public static class TaskButton implements Serializable {
        private String name;
        /**
         * Defaults to false when never set.
         */
        private boolean enabled;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
