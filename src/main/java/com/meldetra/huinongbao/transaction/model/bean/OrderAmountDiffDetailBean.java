/*
 * Holds an order's amount breakdown: a merchant amount with an operator code, grain ticket,
 * merchant coupon, platform coupon, freight and sundry amounts, plus three discount lists. Each
 * field has a plain getter and setter. No total or difference is computed here, so any sum must be
 * done by the caller.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderAmountDiffDetailBean implements Serializable {

    private double merchantAmount;
    /**
     * An int code kept beside merchantAmount; its values are not defined in this class, and it
     * reads 0 when never set.
     */
    private int merchantAmountOperator;
    /**
     * All amounts are doubles that default to 0.0, so an absent amount and a real zero look the
     * same.
     */
    private double grainTicketAmount;
    private double merchantCouponAmount;
    private double platformCouponAmount;
    private double freightAmount;
    private double sundryFees;
    /**
     * The three discount lists are independent and null until set. The getters return the stored
     * list itself, so a caller that adds to one changes this bean.
     */
    private List<DiscountInfoBean> discountAmountList;
    private List<DiscountInfoBean> discountPlatformList;
    private List<DiscountInfoBean> discountOriginalOrderList;

    public List<DiscountInfoBean> getDiscountAmountList() {
        return discountAmountList;
    }

    public List<DiscountInfoBean> getDiscountOriginalOrderList() {
        return discountOriginalOrderList;
    }

    public List<DiscountInfoBean> getDiscountPlatformList() {
        return discountPlatformList;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getGrainTicketAmount() {
        return grainTicketAmount;
    }

    public double getMerchantAmount() {
        return merchantAmount;
    }

    public int getMerchantAmountOperator() {
        return merchantAmountOperator;
    }

    public double getMerchantCouponAmount() {
        return merchantCouponAmount;
    }

    public double getPlatformCouponAmount() {
        return platformCouponAmount;
    }

    public double getSundryFees() {
        return sundryFees;
    }

    public void setDiscountAmountList(List<DiscountInfoBean> discountAmountList) {
        this.discountAmountList = discountAmountList;
    }

    /**
     * The setter stores the caller's list reference, so later changes to that list also appear
     * here.
     */
    public void setDiscountOriginalOrderList(List<DiscountInfoBean> discountOriginalOrderList) {
        this.discountOriginalOrderList = discountOriginalOrderList;
    }

    public void setDiscountPlatformList(List<DiscountInfoBean> discountPlatformList) {
        this.discountPlatformList = discountPlatformList;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setGrainTicketAmount(double grainTicketAmount) {
        this.grainTicketAmount = grainTicketAmount;
    }

    public void setMerchantAmount(double merchantAmount) {
        this.merchantAmount = merchantAmount;
    }

    public void setMerchantAmountOperator(int merchantAmountOperator) {
        this.merchantAmountOperator = merchantAmountOperator;
    }

    public void setMerchantCouponAmount(double merchantCouponAmount) {
        this.merchantCouponAmount = merchantCouponAmount;
    }

    public void setPlatformCouponAmount(double platformCouponAmount) {
        this.platformCouponAmount = platformCouponAmount;
    }

    public void setSundryFees(double sundryFees) {
        this.sundryFees = sundryFees;
    }
}
