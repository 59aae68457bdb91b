/*
 * Order action buttons, each constant carrying its display text. getOrderBtn finds a constant by
 * its exact name, and each constant's label can be changed at runtime.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.dalvetro.common.utils.StringUtils;

/**
 * 订单操作按钮页面
 */

public enum OrderBtnEnum {


    /**
     * Labels are not unique: pairs such as CANCEL_POST_SALE and CANCEL_SALE_BUTTON share the same
     * text, so look constants up by name, never by label.
     */
    POST_SALE_DETAIL("售后详情"),
    REFUND_DETAIL("退款详情"),
    REMIND_SELLER_UPDATE("提醒卖家修改"),
    SELLER_UPDATE("改价"),
    CANCEL_ORDER("取消订单"),
    PAY_FRONT_MONEY("支付订金"),
    BEFORE_PAY_LAST_MONEY("提前支付尾款"),
    PAY_LAST_MONEY("支付尾款"),
    CONTINUE_PAY("继续支付"),
    GOTO_PAY("去支付"),
    REMIND_BUYER_GOTO_PAY("提醒买家支付"),
    REMIND_SELLER_SEND_GOOD("提醒卖家发货"),
    GOTO_SEND_GOOD("去发货"),
    SELLER_CONFIRM_RECEIVE_GOOD("卖家确认收货"),
    BUYER_CONFIRM_RECEIVE_GOOD("买家确认收货"),
    VIEW_LOGISTICS("查看物流"),
    GOTO_EVALUATE("去评价"),
    VIEW_EVALUATE("查看评价"),
    REPLY_EVALUATE("回复评价"),
    DELETE_ORDER("删除订单"),
    VIEW_REFUND("查看退款"),
    GOTO_RETURN_GOOD("去退货"),
    CANCEL_POST_SALE("取消售后"),
    CANCEL_REFUND("取消退款"),
    REMIND_BUYER_RETURN_GOOD("提醒买家退货"),
    AGREE_POST_SALE("同意售后"),
    REFUSE_POST_SALE("拒绝售后"),
    AGREE_REFUND("同意退款"),
    REFUSE_REFUND("拒绝退款"),
    APPLY_REFUND("申请退款"),

    CONTACT_CUSTOMER_SERVICE("联系客服"),
    EXTENDED_RECEIVE_GOOD("延长收货"),
    APPLY_SALE_BACK("申请售后"),
    REPEAT_ORDER("再来一单"),
    REPEAT_BUY("重新购买"),

    CONTACT_SELLER_BUTTON("联系卖家"),
    ADD_VOUCHER_BUTTON("补充凭证"),
    CANCEL_SALE_BUTTON("取消售后"),
    CANCEL_REFUND_BUTTON("取消退款"),
    CANTACT_WECHAT_BUSS_BUTTON("联系微商"),
    CONTACT_BUYER_BUTTON("联系买家"),
    AGREE_SALE_BUTTON("同意售后"),
    REFUSE_SALE_BUTTON("拒绝售后"),
    AGREE_REFUND_BUTTON("同意退款"),
    REFUSE_REFUND_BUTTON("拒绝退款"),
    ADD_DESC_BUTTON("提交说明"),

    GO_REFUND_GOODS_BUTTON("去退货"),
    REMIND_BUYER_SEND_GOODS_BUTTON("提醒买家发货"),
    CONTACT_CUSTOMER_BUTTON("联系客服"),
    DELAY_RECEIVE_BUTTON("延长收货"),
    QUERY_REFUND_BUTTON("查看退款"),
    APPLY_SALE_BUTTON("申请售后"),
    APPLY_REFUND_BUTTON("申请退款"),
    COMFIRM_GOODS_BUTTON("确认收货");


    private String btnContent;

    OrderBtnEnum(String btnContent) {
        this.btnContent = btnContent;
    }

    /**
     * Linear scan over values() that compares each constant's name() with the text form of name,
     * case-sensitively. GOTO_PAY matches, while goto_pay or an unknown name returns null.
     */
    public static OrderBtnEnum getOrderBtn(String name) {
        OrderBtnEnum[] values = OrderBtnEnum.values();
        for (OrderBtnEnum obe : values) {
            // The (Object) cast makes the call resolve to the Object overload of
            // StringUtils.valueOf.
            if (obe != null && StringUtils.valueOf((Object) name).equals(obe.name())) {
                return obe;
            }

        }

        return null;
    }

    public String getBtnContent() {
        return btnContent;
    }

    /**
     * Each enum constant is a single shared instance, so this changes the label everywhere the
     * constant is used for the rest of the process.
     */
    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }
}
