/*
 * Display data for one category tile. The tile is either a "plus" tile built from a given title
 * and subtitle, or a tile built from a Cate whose first character becomes the title.
 */
package com.meldetra.huinongbao.home.model.bean;

import android.text.TextUtils;

public class CateShowBean {
    public int titleBgColor;
    public String title;
    public String subTitle;
    public boolean isPlus = true;
    public Cate cate;

    /**
     * 加号使用此构造方法
     */
    public CateShowBean(String title, int titleBgColor,String subTitle) {
        this.title = title;
        this.titleBgColor = titleBgColor;
        this.subTitle = subTitle;
    }

    /**
     * The cate must not be null, because its name is read at once. A null or empty name becomes a
     * single space so that substring(0, 1) cannot throw. For example, "Apple" gives the title "A"
     * and the subtitle "Apple".
     */
    public CateShowBean(Cate cate, int titleBgColor) {
        isPlus = false;
        this.titleBgColor = titleBgColor;
        subTitle = cate.getCateName();
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = " ";
        }
        title = subTitle.substring(0, 1);
        this.cate = cate;
    }
}
