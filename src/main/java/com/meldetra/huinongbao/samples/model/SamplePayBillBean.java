/*
 * Public fields with no accessors or checks; unset numbers read 0, and price and postage are
 * doubles, so a sum of them carries floating-point error.
 */
package com.meldetra.huinongbao.samples.model;

import java.io.Serializable;

/**
 * 样品付款单：卖家发给买家的样品账单，在聊天里以 SamplePayAttachment 传递。
 */
public class SamplePayBillBean implements Serializable {
    public long buyUserId;
    public String title;
    public String mainPic;
    public long goodsNumber;
    public double price;
    public double postage;
    public String remark;
    public String unit;
    public String orderCode;
}
