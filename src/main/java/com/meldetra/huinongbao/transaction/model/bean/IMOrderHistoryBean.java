/*
 * Holds a flattened order summary carrying a single product line (name, spec, price, unit, image
 * and quantity) next to order id, code, state, amounts and both parties. Each field sits behind a
 * plain getter and setter with no logic or validation. Unlike the other beans in this package
 * shown here, it does not implement Serializable. It also has no derived amount, so although it
 * stores fromType, payAmount and totalAmount, choosing between them is left to callers.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.util.List;

/**
 * 订单实体类
 */
public class IMOrderHistoryBean {


    private double totalAmount;//货物总价 真实总价（商品金额*数量）
    private String productName;
    private String specName;
    /**
     * Unit price kept separately from totalAmount; nothing here multiplies it by qty, so the two
     * are only consistent if whoever sets them keeps them so.
     */
    private double price;
    private String unit;
    private String productImg;
    private long  createTime;//创建时间
    private long id;
    private String orderCode;//订单编号
    private int state;
//    订单状态（orderBean）  1（订单关闭）2（等待买家付款）3（等待卖家确认)
//4（等待卖家发货）5（等待买家确认收货）6（买家已经申请退单）7（交易完成/买家对本次交易完成评价）
//8（拒绝退单）9（同意退单）10（买家评价）11（卖家评价）12（仲裁状态）
//13（平台关闭）

    private long  systemTime;//支付剩余时间
    private int  qty;
    /**
     * Nested bean reference that is null until set; the getter returns the same object, so changes
     * through it affect this record.
     */
    private OrderFrontendBean  orderFrontend;
    private String receiver;
    private long  saleUserId;
    private int backFlag;
    private int sellerIdentity;//1档口卖家。2农资卖家
    private double payAmount;
    private long  buyUserId;

    private double freightAmount;
    /**
     * Keeps the caller's list reference as given, and is null until set, so callers must
     * null-check it before iterating.
     */
    private List<DepositOrderPayInfoBean>  depositPayments;

    /**
     * Stored without interpretation; this class has no counterpart to calPayAmount that reads it.
     */
    private int fromType;



    public int getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    public long getBuyUserId() {
        return buyUserId;
    }

    public void setBuyUserId(long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public List<DepositOrderPayInfoBean> getDepositPayments() {
        return depositPayments;
    }

    public void setDepositPayments(List<DepositOrderPayInfoBean> depositPayments) {
        this.depositPayments = depositPayments;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getSellerIdentity() {
        return sellerIdentity;
    }

    public void setSellerIdentity(int sellerIdentity) {
        this.sellerIdentity = sellerIdentity;
    }

    public long getSaleUserId() {
        return saleUserId;
    }



    public void setSaleUserId(long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecName() {
        return this.specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 for a record whose state was never set, whereas GenerationDeliveryOrderBean starts
     * its state at -1.
     */
    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public int getQty() {
        return this.qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Returns the held reference, or null when no frontend bean was assigned.
     */
    public OrderFrontendBean getOrderFrontend() {
        return this.orderFrontend;
    }

    public void setOrderFrontend(OrderFrontendBean orderFrontend) {
        this.orderFrontend = orderFrontend;
    }
}
