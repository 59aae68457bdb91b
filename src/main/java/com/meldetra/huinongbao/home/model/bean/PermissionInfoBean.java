package com.meldetra.huinongbao.home.model.bean;

import androidx.annotation.DrawableRes;

/** One row of the permission explanation dialog: name, why the app asks, icon. */
public class PermissionInfoBean {

    private final String title;
    private final String content;
    @DrawableRes
    private final int icon;

    public PermissionInfoBean(String title, String content, @DrawableRes int icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }
}
