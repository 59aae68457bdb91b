package com.dalvetro.widget.tablayout.listener;

/**
 * One tab of a {@link com.dalvetro.widget.tablayout.CommonTabLayout}.
 */
public interface TabEntity {
    String getTabTitle();

    String getSubTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
