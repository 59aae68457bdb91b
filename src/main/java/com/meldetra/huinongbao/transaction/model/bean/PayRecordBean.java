/*
 * Plain public fields for one payment: channel, amount, time and number.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 支付记录bean
 */
public class PayRecordBean {
    public String payChannel;
    public double transAmt;
    public long transTime;
    public String paymentNo;
}
