/*
 * Supplies one tab's title to the tab layout through TabEntity, while the subtitle and icons are
 * fixed.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.dalvetro.widget.tablayout.listener.TabEntity;

public class TabTitleBean implements TabEntity {
    private String title;

    public TabTitleBean() {
    }

    @Override
    public String getTabTitle() {
        // A null title, for example from the no-argument constructor, shows as "".
        return title == null ? "" : title;
    }

    public TabTitleBean(String title) {
        this.title = title;
    }

    @Override
    public String getSubTitle() {
        // Returns the same fixed text for every tab, whatever the title.
        return "123";
    }

    @Override
    public int getTabSelectedIcon() {
        // Both icon getters return 0 for every tab.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
