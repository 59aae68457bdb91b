/*
 * Request parameters for creating a payment bill, held in public fields with no accessors.
 */
package com.meldetra.huinongbao.transaction.model.bean;

public class CreateBillRequestParamBean {
    public final static String CHANEL_WX = "WX";
    public final static String CHANEL_ALI = "ALI";
    public final static String CHANEL_QUICK = "QUICK";

    /**
     * The enum wraps the three channel constants so payChannel can be filled from Channel.X.value;
     * for example, Channel.ALI.value is "ALI".
     */
    public enum Channel {
        WX(CHANEL_WX),
        ALI(CHANEL_ALI),
        QUICK(CHANEL_QUICK);
        public final String value;

        private Channel(String value) {
            this.value = value;
        }

    }

    public String mainOrderNo;
    /**
     * The amount is a String and is sent as whatever text the caller formats.
     */
    public String transAmt;
    /**
     * 支付渠道
     * WX-微信&ALI-支付宝&QUICK-快捷支付
     */
    public String payChannel;
    // 银行code
    public String payCode;
    // 订单来源标识
    public String orderFrom;
}
