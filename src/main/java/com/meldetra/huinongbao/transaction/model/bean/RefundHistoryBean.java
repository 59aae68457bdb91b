/*
 * Forms the head of a refund history: the order code, payment number, and buyer and seller ids,
 * plus the list of refunded lines as RefundDetailBean and an OrderFrontendBean with the order's
 * freight data. Values pass through plain accessors with no checks.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：退款历史的头部
 */
public class RefundHistoryBean implements Serializable {

    /**
     * 退款商品详情
     */
    private List<RefundDetailBean> saleDetailDtoList;
    /**
     * The ids are primitive longs, so an absent id reads 0 rather than null.
     */
    private long buyerId;
    private String orderCode;
    private long sellerId;
    private String paymentNo;
    /**
     * 订单运费信息
     */
    private OrderFrontendBean salebackDetailFrontendResp;
    private int fromType;

    public long getBuyerId() {
        return buyerId;
    }

    public int getFromType() {
        return fromType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    /**
     * Returns the stored list, not a copy, so edits by a caller change this bean; it is null until
     * set.
     */
    public List<RefundDetailBean> getSaleDetailDtoList() {
        return saleDetailDtoList;
    }

    public OrderFrontendBean getSalebackDetailFrontendResp() {
        return salebackDetailFrontendResp;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setSaleDetailDtoList(List<RefundDetailBean> saleDetailDtoList) {
        this.saleDetailDtoList = saleDetailDtoList;
    }

    public void setSalebackDetailFrontendResp(OrderFrontendBean salebackDetailFrontendResp) {
        this.salebackDetailFrontendResp = salebackDetailFrontendResp;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }
}
