package com.meldetra.huinongbao.entity;

/**
 * The page a call, notice or visit starts from: a code sent to the server and a display text.
 */
public enum PageType {
    SUPPLYDETAIL("SUPPLYDETAIL", "供应详情"),
    PURCHASEDETAIL("PURCHASEDETAIL", "采购详情"),
    BUYERORDER("BUYERORDER", "买家订单"),
    OFFERRECEIVEDDETAIL("OFFERRECEIVEDDETAIL", "收到的报价"),
    SENDOFFERDETAIL("SENDOFFERDETAIL", "发出的报价"),
    CHATDETAIL("CHATDETAIL", "聊天"),
    CALLHISTORY("CALLHISTORY", "通话记录"),
    MOMENTS("MOMENTS", "惠农圈"),
    SHOPFLOW("SHOPFLOW", "店铺访客"),
    INTENT_CUSTOMER("INTENT_CUSTOMER", "意向客户"),
    OLD_CUSTOMER("OLD_CUSTOMER", "老客户"),
    CUSTOMER_DETAILS("CUSTOMER_DETAILS", "客户详情");

    private final String code;
    private final String msg;

    PageType(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
