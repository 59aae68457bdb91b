/*
 * One red-point entry for a home menu: an id, a description, a count, the text to show and a flag
 * for showing the dot. The nested enum maps red-point type keys to constants.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class HomeBuyerRedPointBean extends Entity {

    private int id;
    private String menuDesc; // 描述
    private int num; // 信息红点展示数量
    private String showText; // 外露的描述
    private boolean redPoint; // 红点展示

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


    /**
     * getByName maps each key to its constant, such as "orderCartCount" to orderCartCount.
     */
    public static enum RedPointTypeEnum {

        orderCartCount("进货单", "orderCartCount"),

        unReadMsgCount("通知", "unReadMsgCount"),

        sellerTotalCount("我要卖红点总数", "sellerTotalCount"),

        merchantInvite("商家邀约红点", "merchantInvite"),
        ;

        private String redPointType;

        RedPointTypeEnum(String menuDesc, String redPointType) {
            this.redPointType = redPointType;
        }

        /**
         * A linear scan over values(). The call is made on the constant's own key, so a null
         * argument returns null rather than throwing. For example, "unReadMsgCount" returns
         * unReadMsgCount, while "foo" returns null.
         */
        public static RedPointTypeEnum getByName(String redPointType) {
            for (RedPointTypeEnum remoteInfoModule : values()) {
                if (remoteInfoModule.getRedPointType().equals(redPointType)) {
                    return remoteInfoModule;
                }
            }
            return null;
        }

        public String getRedPointType() {
            return redPointType;
        }
    }
}
