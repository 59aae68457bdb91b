/*
 * Red-dot badge data for a profile page: a map of menu lists keyed by string, an order count
 * object and a top menu list. All three are public fields assigned directly.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 我的页面的红点信息
 */

public class MineRedInfoBean implements Serializable {

    /**
     * Each key maps to its own list of entries; the set of keys is not defined in this class.
     */
    public Map<String, List<MenuRedPointBean>> menuRedPoint;

    public ProductOrderCountDTO orderRedPoint;

    public List<MenuRedPointBean> topMenuRedPoint;

    /**
     * One badge entry. The redPoint flag, the num count and the optional showText are independent
     * fields, so nothing here makes a num of 0 imply that redPoint is false.
     */
    public static class MenuRedPointBean {

        private int id;
        private String menuDesc;
        private int num;
        private int position;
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

        public int getPosition() {
            return position;
        }

        public String getShowText() {
            return showText;
        }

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

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }
    }
}
