/*
 * Evaluation details for one order. It holds the list of per-product evaluation entries plus
 * order-level data: user id, related id, sale code, seller, amount and order type. Each value is
 * set and returned unchanged.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderEvaluationDetailResponseBean implements Serializable {
    private List<EvaluationDetailBean> data;// 订单下产品的评价集合

    private long hnUserId;// 回农宝用户Id
    private long relId;// 关联ID
    private String saleCode;// 订单
    private String seller;// 卖方名称
    /**
     * Kept as a double, so the amount is binary floating point and values such as 0.1 are not
     * stored exactly.
     */
    private double totalAmount;// 订单金额
    /**
     * Order type code returned unchanged by getType; no method here interprets it.
     */
    private int type;// 订单类型


    /**
     * Returns the stored list itself, which is null until setData is called.
     */
    public List<EvaluationDetailBean> getData() {
        return data;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public long getRelId() {
        return relId;
    }

    public String getSaleCode() {
        return saleCode;
    }

    public String getSeller() {
        return seller;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getType() {
        return type;
    }

    public void setData(List<EvaluationDetailBean> data) {
        this.data = data;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setRelId(long relId) {
        this.relId = relId;
    }

    public void setSaleCode(String saleCode) {
        this.saleCode = saleCode;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
