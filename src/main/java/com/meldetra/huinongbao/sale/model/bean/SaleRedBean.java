/*
 * Holds one menu entry's badge state: an ID, a description, a count, a red-dot flag and the text
 * to show, each behind a plain getter and setter.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class SaleRedBean {

    private int id;
    private String menuDesc;
    private int num;
    private boolean redPoint;
    private String showText;

    public int getId() {
        return id;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public int getNum() {
        return num;
    }

    public String getShowText() {
        return showText;
    }

    /**
     * Named isRedPoint rather than getRedPoint, following the JavaBean rule for boolean
     * properties. It reads false when never set.
     */
    public boolean isRedPoint() {
        return redPoint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
