/*
 * Plain getter-and-setter holder for one payment order record, shaped like the sample in the class
 * comment. It holds payer and payee ids and names, an order number, a main order number and a
 * serial number, a pay channel and status, a settle status and message, and amount and fee totals.
 * It holds values only; nothing here validates, converts or links them.
 */
package com.meldetra.huinongbao.home.model.bean;

public class AgentKeyBean {


    /**
     * agentId : 0
     * agentKey : string
     * agentMark : string
     * amt : 0
     * createTime : 2018-10-24 10:00:00
     * feeTotal : 0
     * id : 0
     * mainOrderNo : string
     * modifyTime : 2018-10-24 10:00:00
     * orderNo : string
     * orderSummary : string
     * payChannel : string
     * payStatus : string
     * payTime : 2018-10-24 10:00:00
     * payeeId : 0
     * payeeName : string
     * payerId : 0
     * payerName : string
     * serialNumber : string
     * settleMessage : string
     * settleStatus : 0
     */

    private int agentId;
    /**
     * agentKey is a free String; the class gives it no format.
     */
    private String agentKey;
    private String agentMark;//订单标志
    /**
     * Amount as an int, like feeTotal; no unit is named here, and an int cannot hold a fraction.
     */
    private int amt;
    /**
     * Times are Strings in the sample's date-time text form, not long stamps as in the other beans
     * here, so parsing or ordering falls to the caller.
     */
    private String createTime;
    private int feeTotal;
    /**
     * Like agentId, payeeId and payerId, an int, so values above Integer.MAX_VALUE do not fit.
     */
    private int id;
    private String mainOrderNo;
    private String modifyTime;
    private String orderNo;//支付订单号
    private String orderSummary;
    private String payChannel;
    /**
     * A String status, whereas settleStatus is an int; compare each in its own type.
     */
    private String payStatus;
    private String payTime;
    private int payeeId;
    private String payeeName;
    private int payerId;
    private String payerName;
    private String serialNumber;
    private String settleMessage;
    private int settleStatus;

    /**
     * Getters return fields as stored, with no defaults; unset Strings read as null and unset ints
     * as 0.
     */
    public int getAgentId() {
        return agentId;
    }

    public String getAgentKey() {
        return agentKey;
    }

    public String getAgentMark() {
        return agentMark;
    }

    public int getAmt() {
        return amt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFeeTotal() {
        return feeTotal;
    }

    public int getId() {
        return id;
    }

    public String getMainOrderNo() {
        return mainOrderNo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public int getPayerId() {
        return payerId;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSettleMessage() {
        return settleMessage;
    }

    public int getSettleStatus() {
        return settleStatus;
    }

    /**
     * Setters assign without checks, so mismatched amounts, statuses or ids are accepted as given.
     */
    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentKey(String agentKey) {
        this.agentKey = agentKey;
    }

    public void setAgentMark(String agentMark) {
        this.agentMark = agentMark;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeeTotal(int feeTotal) {
        this.feeTotal = feeTotal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainOrderNo(String mainOrderNo) {
        this.mainOrderNo = mainOrderNo;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSummary(String orderSummary) {
        this.orderSummary = orderSummary;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayeeId(int payeeId) {
        this.payeeId = payeeId;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayerId(int payerId) {
        this.payerId = payerId;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSettleMessage(String settleMessage) {
        this.settleMessage = settleMessage;
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }
}
