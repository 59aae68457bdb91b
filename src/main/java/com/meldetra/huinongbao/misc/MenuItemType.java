/*
 * Catalogue of popup menu entries, each with a numeric id, a Chinese label and an icon resource.
 * fromId maps a stored id back to its entry.
 */
package com.meldetra.huinongbao.misc;

import com.meldetra.huinongbao.R;

/**
 * 弹框菜单
 */

public enum MenuItemType {

    CHAT(1, "聊生意", R.drawable.ic_menu_chat),
    HOME(2,"首页", R.drawable.ic_menu_home),
    SELLER(3,"我要卖", R.drawable.ic_menu_saler),
    MINE(4,"我的", R.drawable.ic_menu_mine),
    MARKET(5,"看行情", R.drawable.ic_menu_market),
    ARG(6,"农技学堂", R.drawable.ic_menu_arg),
    PURCHASE_LIST(7,"采购大厅", R.drawable.ic_menu_purchase),
    SELL(8,"找代卖", R.drawable.ic_menu_sell),
    MY_PURCHASE(9,"我的采购", R.drawable.ic_menu_my_purchase),
    SHOP(10,"店铺", R.drawable.ic_menu_shop),
    SEARCH_USER(11,"查找客户", R.drawable.ic_menu_search_user),
    SET_FREQUENCY(12,"设置推荐频次", R.drawable.ic_menu_set_frequency),
    REPORT(13,"举报", R.drawable.ic_menu_report),
    DELETE(14,"删除", R.drawable.ic_menu_delete),
    REMARK(15,"备注", R.drawable.ic_menu_remark),
    SHIELD(16,"屏蔽", R.drawable.ic_menu_shield),
    SHIELD_CANCEL(17,"取消屏蔽", R.drawable.ic_menu_cancel_shield),
    OTHER(18, "其他", R.drawable.ic_menu_other),
    CATEGORY(19, "分类", R.drawable.ic_menu_other),
    FOOTPRINT(20,"足迹", R.drawable.ic_menu_big_footprint),
    PUBLISH_PURCHASE(21,"发采购", R.drawable.ic_menu_publish_purchase);


    /**
     * Ids run from 1 to 21 with no repeats, so each id matches exactly one constant. OTHER and
     * CATEGORY share an icon.
     */
    public int id;
    public String label;
    public int iconRes;

    MenuItemType(int id, String label, int iconRes) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
    }

    /**
     * Linear scan over values(). An unknown id, such as 0 or 22, returns null, so callers must
     * check the result.
     */
    public static MenuItemType fromId(int value) {
        for(MenuItemType type : values()) {
            if(type.id == value)
                return type;
        }

        return null;
    }


}
