/*
 * Carries one item of a single-piece order submission: the typed and confirmed quantities, unit
 * price, freight and a delivery address with a fallback hint. Accessors store and return values
 * with no validation.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;

import java.io.Serializable;

/**
 * 单独提交实体
 */
public class PieceOrderCommitItemBean implements Serializable {

    private long inputBuyCount;
    private double price;
    private long buyCount;
    /**
     * Starts at -100 rather than 0, so an instance whose freight was never set reports a negative
     * amount.
     */
    private double freightAmount = -100;//运费

    //地址为空时，或不可用时，自动匹配输入框提示字符串
    private String autoAddressStr;

    /**
     * Instances are Serializable, so serializing one with a non-null address needs
     * ReceiveAddressBean to be serializable too, or Java throws NotSerializableException.
     */
    private ReceiveAddressBean address;

    public ReceiveAddressBean getAddress() {
        return address;
    }

    public String getAutoAddressStr() {
        return autoAddressStr;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public long getInputBuyCount() {
        return inputBuyCount;
    }

    public double getPrice() {
        return price;
    }

    public void setAddress(ReceiveAddressBean address) {
        this.address = address;
    }

    public void setAutoAddressStr(String autoAddressStr) {
        this.autoAddressStr = autoAddressStr;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setInputBuyCount(long inputBuyCount) {
        this.inputBuyCount = inputBuyCount;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
