/*
 * Describes one menu entry with an id, jump link, icon string, name, count, red-point flag and
 * subtitle, all behind plain get/set pairs with no checks.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class FunctionListBean implements Serializable {

    private int id;
    private String jumpLink;
    private String menuIcon;
    private String menuName;
    /**
     * num is a plain int and reads 0 when unset, so 0 and an absent count look the same.
     */
    private int num;
    /**
     * The field is named isRedPoint, but its accessors isRedPoint() and setRedPoint form the bean
     * property redPoint, so mapping by field and mapping by accessor see different names; the flag
     * defaults to false.
     */
    private boolean isRedPoint;
    private String subTitle;

    public int getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getNum() {
        return num;
    }

    public boolean isRedPoint() {
        return isRedPoint;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRedPoint(boolean redPoint) {
        isRedPoint = redPoint;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
