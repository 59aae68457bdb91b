/*
 * Holds the order data shown with an evaluation: a child order number, total amount, seller and a
 * list of OrderSupplyDetailBean lines, each behind a plain get/set pair.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;

import java.io.Serializable;
import java.util.List;

public class EvaluationListOrderInfoBean implements Serializable {

    private String childOrderNo;
    /**
     * totalAmount is a binary double, so sums can carry rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004, so round or format the value before display.
     */
    private double totalAmount;
    private String seller;

    /**
     * The getter returns the stored list itself, which is null until set, so check for null before
     * iterating.
     */
    private List<OrderSupplyDetailBean> orderDetailList;

    public String getChildOrderNo() {
        return childOrderNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getSeller() {
        return seller;
    }

    public List<OrderSupplyDetailBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setChildOrderNo(String childOrderNo) {
        this.childOrderNo = childOrderNo;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setOrderDetailList(List<OrderSupplyDetailBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
