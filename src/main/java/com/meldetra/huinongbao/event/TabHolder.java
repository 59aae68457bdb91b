/*
 * Wraps one home tab index, which is set at construction, read through getTabIndex and never
 * changed afterwards.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.home.HomeTabAction;

/**
 * 带索引的tab
 */

public class TabHolder {
    private HomeTabAction.TabIndex tabIndex;

    public TabHolder(HomeTabAction.TabIndex tabIndex) {
        this.tabIndex = tabIndex;
    }

    public HomeTabAction.TabIndex getTabIndex() {
        return tabIndex;
    }
}
