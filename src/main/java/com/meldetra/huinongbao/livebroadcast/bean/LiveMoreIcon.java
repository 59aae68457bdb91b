/*
 * One entry for a "more" panel. type is fixed at construction and has no setter, while icon and
 * name can be replaced later, so only the displayed look of an entry changes and never its kind.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

/**
 * 直播间"更多"面板中的一项：类型、图标、名称
 */
public class LiveMoreIcon {

    private int type;
    private int icon;
    private String name;

    public LiveMoreIcon(int type, int icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
