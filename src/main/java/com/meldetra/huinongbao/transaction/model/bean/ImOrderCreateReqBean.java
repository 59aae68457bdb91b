/*
 * Bundles three request parameters as strings, with plain accessors and no validation. The amounts
 * stay unparsed, so formatting and number conversion are left to the code that builds or reads the
 * request.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 生成农资订单参数（发起IM订单请求）
 */
public class ImOrderCreateReqBean implements Serializable {
    private String outMsgCode;//发起IM对话的msgCode
    /**
     * Amount kept as text; an empty or non-numeric value is stored as given, since the setter does
     * no checking.
     */
    private String merchantAmount;//商家优惠金额
    private String sundryFees;//运费+杂费

    public String getOutMsgCode() {
        return outMsgCode;
    }

    public void setOutMsgCode(String outMsgCode) {
        this.outMsgCode = outMsgCode;
    }

    public String getMerchantAmount() {
        return merchantAmount;
    }

    public void setMerchantAmount(String merchantAmount) {
        this.merchantAmount = merchantAmount;
    }

    public String getSundryFees() {
        return sundryFees;
    }

    public void setSundryFees(String sundryFees) {
        this.sundryFees = sundryFees;
    }
}
