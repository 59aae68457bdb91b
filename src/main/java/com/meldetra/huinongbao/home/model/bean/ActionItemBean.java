/*
 * Plain public-field holder for one grid button: text, two icon strings, an action URL and two
 * counters.
 */
package com.meldetra.huinongbao.home.model.bean;

/**
 * 新首页头部的9宫格功能按钮
 */

public class ActionItemBean{

    public String title;

    public String subTitle;

    public String pcIcon;

    public String mobileIcon;

    public String actionUrl;

    public int NichePushRead;//红点数字

    /**
     * Boxed, so unlike NichePushRead it can hold null.
     */
    public Integer zoneMessageCount;

    /**
     * Lists every field except zoneMessageCount, and prints NichePushRead between quotes like the
     * strings.
     */
    @Override
    public String toString() {
        return "ActionItemBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", pcIcon='" + pcIcon + '\'' +
                ", mobileIcon='" + mobileIcon + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", NichePushRead='" + NichePushRead + '\'' +
                '}';
    }
}
