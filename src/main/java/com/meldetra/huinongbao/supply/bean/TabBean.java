/*
 * A tab entry whose title can carry a count badge; it supplies no icons or subtitle, returning 0
 * and an empty string instead.
 */
package com.meldetra.huinongbao.supply.bean;

import android.text.TextUtils;

import com.dalvetro.widget.tablayout.listener.TabEntity;

public class TabBean implements TabEntity {

    private String title;
    // 提示数目
    private int num = 0;

    public TabBean() {

    }

    public int getNum() {
        return num;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    @Override
    public String getTabTitle() {
        // The title is followed by the count in parentheses only when num is positive, capped at
        // 99+: ("待发货", 5) gives "待发货(5)", 120 gives "待发货(99+)", and 0 gives just "待发货".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            builder.append(title);
        }
        if (num > 0) {
            builder.append("(");
            builder.append(num > 99 ? "99+" : num);
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    public String getSubTitle() {
        return "";
    }

    public void setNum(int num) {
        this.num = num;
    }

    public TabBean(String title, int num) {
        this.title = title;
        this.num = num;
    }

    public TabBean(String title) {
        this.title = title;
    }
}
