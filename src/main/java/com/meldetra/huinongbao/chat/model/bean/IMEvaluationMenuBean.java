/*
 * Models a menu tree in which each node has a menuType, its own text, its parent's text kept as a
 * plain string, a list of child nodes of the same class and a boolean check state.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class IMEvaluationMenuBean implements Serializable {

    /**
     * menuType starts at 0, so a node never given a type counts as TYPE_DEGREE.
     */
    public static final int TYPE_DEGREE = 0;
    public static final int TYPE_REASON = 1;


    private int menuType;
    private String menuContent;
    /**
     * Stored as text, not as a reference, so changing a parent's menuContent does not update this
     * value in its children.
     */
    private String parentMenuContent;
    /**
     * Null until set; it can nest to any depth, and all nodes are Serializable because they share
     * this class.
     */
    private List<IMEvaluationMenuBean> childMenus;
    private boolean isChecked;

    public List<IMEvaluationMenuBean> getChildMenus() {
        return childMenus;
    }

    public String getMenuContent() {
        return menuContent;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getParentMenuContent() {
        return parentMenuContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChildMenus(List<IMEvaluationMenuBean> childMenus) {
        this.childMenus = childMenus;
    }

    public void setMenuContent(String menuContent) {
        this.menuContent = menuContent;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setParentMenuContent(String parentMenuContent) {
        this.parentMenuContent = parentMenuContent;
    }
}
