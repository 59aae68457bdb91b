/*
 * Serializable result of an order expense calculation: goods, discount, grain ticket and total
 * amounts, freight details both as one entry and as a list, a freight type, and two coupon slots.
 * It only stores values; totalAmount is not derived from the other amounts here.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.supply.bean.FreightCalBean;

import java.io.Serializable;
import java.util.List;

public class OrderCalculateExpenseBean implements Serializable {


    private double discountAmount;
    /**
     * The single freight entry and the list below are separate fields. Nothing keeps them
     * consistent, and either may be null.
     */
    private FreightCalBean freightResponseDto;
    private List<FreightCalBean> freightResponseDtoList;
    /**
     * Plain int that reads 0 when unset; its codes are not defined in this class.
     */
    private int freightType;
    private double goodsAmount;
    private double grainTicketAmount;
    /**
     * The ticket count is kept as a long, while the matching grainTicketAmount is a double.
     */
    private long grainTicketNum;
    /**
     * Two coupon slots of the same DiscountCouponBean type, merchantUserCoupon and userCoupon,
     * each null when no coupon was set.
     */
    private DiscountCouponBean merchantUserCoupon;
    private double totalAmount;
    private DiscountCouponBean userCoupon;

    public double getDiscountAmount() {
        return discountAmount;
    }

    public FreightCalBean getFreightResponseDto() {
        return freightResponseDto;
    }

    public List<FreightCalBean> getFreightResponseDtoList() {
        return freightResponseDtoList;
    }

    public int getFreightType() {
        return freightType;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getGrainTicketAmount() {
        return grainTicketAmount;
    }

    public long getGrainTicketNum() {
        return grainTicketNum;
    }

    public DiscountCouponBean getMerchantUserCoupon() {
        return merchantUserCoupon;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public DiscountCouponBean getUserCoupon() {
        return userCoupon;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFreightResponseDto(FreightCalBean freightResponseDto) {
        this.freightResponseDto = freightResponseDto;
    }

    /**
     * Stores the given list reference, and the getter returns it uncopied.
     */
    public void setFreightResponseDtoList(List<FreightCalBean> freightResponseDtoList) {
        this.freightResponseDtoList = freightResponseDtoList;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGrainTicketAmount(double grainTicketAmount) {
        this.grainTicketAmount = grainTicketAmount;
    }

    public void setGrainTicketNum(long grainTicketNum) {
        this.grainTicketNum = grainTicketNum;
    }

    public void setMerchantUserCoupon(DiscountCouponBean merchantUserCoupon) {
        this.merchantUserCoupon = merchantUserCoupon;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserCoupon(DiscountCouponBean userCoupon) {
        this.userCoupon = userCoupon;
    }
}
