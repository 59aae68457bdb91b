package com.meldetra.huinongbao.chat.model.bean;

/**
 * Values are the wire strings stored in received and sent messages and matched in
 * CustomAttachParser.parse. Renaming a value stops existing messages of that type from parsing.
 * Several values are lowercase with underscores while some link types use CamelCase, so keep each
 * exactly as written.
 */
public interface CustomAttachmentType {


    String QUOTE_PRICE_LINK = "CustomMessageTypeQuotePriceLink";//报价推送
    String PAYMENT_ORDER = "payment_order";//支付单
    String PAYMENT_ORDER_REJECT = "payment_order_reject";//支付单驳回
    String COMMISSION_PAYMENT_ORDER_REJECT = "agent_order_reject";//取消打款单驳回
    String PURCHASE_LINK = "CustomMessageTypePurchaseLink";//求购推送
    String SUPPLY_LINK = "CustomMessageTypeSupplyLink";//询盘转发供应商
    String SUPPLY = "supply";//供应 供应消息（名片）
    String PURCHASE = "purchase";//采购 采购消息（名片）
    /**
     * ORDER and INTENT_ORDER map to the same attachment class and differ only by this string.
     */
    String ORDER = "order";//采购 采购订单
    String INTENT_ORDER = "iorder";//采购 采购意向订单
    String YX_GOODS = "yx_goods";//云仓商品
    String YX_ORDER = "yx_order";//云仓订单
    String ORDER_LINK = "CustomMessageTypeOrderLink";//采购订单推送
    String YX_ORDER_LINK = "YxOrderLink";//云仓下单推送
    String DEPOSIT_PAYMENT_ORDER = "deposit_order";//定金支付单
    String DEPOSIT_PAYMENT_ORDER_REJECT = "deposit_order_reject";//定金支付单驳回
    String CUSTOM_TYPE = "custom_type";//救命稻草
    String STICKER = "chartlet";//表情


    String REMIND_EDIT_ORDER = "order_update";//提醒买家修改订单
    String VIEW_INVOICE = "view_invoice";//查看发票
    String SAMPLE_REQUEST = "sample_request";//样品申请
    String INVOICE_CANCELED = "invoice_canceled";//发票取消
    String SAMPLE_PAY_BILL = "sample_pay";// 样品支付单

    String REMIND_PAY_ORDER = "order_pay";//提醒买家支付订单
    String REMIND_ORDER_SEND_GOODS = "order_sendGoods";//提醒卖家发货
    String REMIND_RETURN_GOODS = "return_goods";//提醒买家退货
    String REMIND_PAY_DEPOSIT_ORDER = "deposit_order_pay"; // 提醒买家支付定金

    String CUSTOME_WELCOME = "custome_welcome"; //自定义欢迎语


    String OFFICIAL_NOTIFICATION = "o_notification";//公众号通知类


    String OFFICIAL_SPECIAL_IMAGE = "o_special_image";// 巨幅海报
    String OFFICIAL_SINGLE_IMAGE_TEXT = "o_single_image_text";//小图文
    String OFFICIAL_LIST_IMAGE_TEXT = "o_list_image_text";// 列表图文
    String OFFICIAL_MAX_IMAGE_TEXT = "o_max_image_text";//大图文
    String OFFICIAL_QUICK_ENTRY = "o_quick_entry";// 快捷入口


    String BUSINESS_CARD = "business_card";//购物车添加供应商 / 供应商上架商品
    String INVITE_SUPPLY = "invite_supply";//引荐供应商


    String LIVE_CARD = "live_start_push";//开播消息

    //chartroom message  聊天室消息
    String CHATROOM_PAUSE_LIVE = "chatroom_pause_live";//暂停直播
    String CHATROOM_LIKE_COUNT = "chatroom_like_count";//点赞数量同步
    String CHATROOM_LIVE_SHARE = "chatroom_live_share";//分享

    String CHATROOM_EXPLAIN_NOTIFICATION = "chatroom_explain_notification";//讲解提示
    String CHATROOM_LIVE_GOBUY = "chatroom_live_go_buy";//去购买
    String CHATROOM_LIVE_UPDATE_GOODS = "chatroom_update_goods";//更新商品信息
}
