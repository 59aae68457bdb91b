/*
 * Holds string keys and two integer flags as shared constants, so code that writes an option and
 * code that reads it use the same name; the class has no behaviour of its own.
 */
package com.meldetra.huinongbao.transaction.util;

public class OrderAddressKeys {
    public static final String CHOOSE_ADDRESS = "CHOOSE_ADDRESS";
    public static final String HAS_ADDRESS = "HAS_ADDRESS";
    public static final String ALL_ADDRESS = "all_address";
    //是否添加买家地址
    public static final String IS_ADD_BUYER_ADDRESS = "is_add_buyer_address";
    //是否是卖家修改地址
    public static final String IS_SELLER_EDIT_ADDRESS = "is_seller_edit_address";
    public static final String IS_SELF_EDIT = "is_self_edit";
    //是否默认勾选
    public static final String IS_DEFAULT_CHECKED = "is_default_checked";
    //是否是临时处理
    public static final String IS_TEMP = "is_temp";
    //是否从退款页面进入
    public static final String FROM_REFUND = "from_refund";
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

}
