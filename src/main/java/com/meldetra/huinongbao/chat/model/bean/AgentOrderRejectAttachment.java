/*
 * Carries the details of a rejected agent order as a chat attachment. The constructor passes the
 * type string "agent_order_reject" to the CustomAttachment constructor. Callers fill the fields
 * through the setters. packData then writes every field into a fastjson JSONObject under the KEY_
 * constants, and parseData reads each one back under the same key. A value survives the round trip
 * only while both methods use the same key string for it.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 委托单-拒绝 附件
 */
public class AgentOrderRejectAttachment extends CustomAttachment {


    private String agentId;  //转单id
    private String agentKey;// 委托单 密钥
    private String agentMark;// 委托单号
    private String feeTotal;//总金额
    /**
     * Defaults to false on a new instance and is packed as a JSON boolean, not a string.
     */
    private boolean payCard;

    private String payerId;
    private String payerName;
    private String purchaseTitle;
    private int qty;
    private String sellerId;
    private String sellerName;
    private String unit;

    /**
     * These key strings are the wire names shared by packData and parseData. Renaming one means
     * data packed under the old name no longer reads back into that field. They are per-instance
     * final fields, not static constants.
     */
    private final String KEY_FEETOTAL = "feeTotal";//总金额
    private final String KEY_AGENTMARK = "agentMark";// 委托单号
    private final String KEY_PAYERID = "payerId"; //采购者用户号
    private final String KEY_AGENTID = "agentId";
    private final String KEY_AGENTKEY = "agentKey";
    private final String KEY_PAYCARD = "payCard";
    private final String KEY_SELLERID = "sellerId"; //销售者用户号
    private final String KEY_PURCHASETITLE = "purchaseTitle";
    private final String KEY_QTY = "qty"; //数量
    private final String KEY_UNIT = "unit";//数量单位
    private final String KEY_PAYNAME = "payerName"; //采购者名称
    private final String KEY_SELLERNAME = "sellerName"; //销售者名称


    public AgentOrderRejectAttachment() {
        // The type string is fixed here, so every instance reports the same attachment type
        // whatever its field values.
        super("agent_order_reject");
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentKey() {
        return agentKey;
    }

    public String getAgentMark() {
        return agentMark;
    }

    public String getFeeTotal() {
        return feeTotal;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public int getQty() {
        return qty;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isPayCard() {
        return payCard;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // feeTotal is packed as text, so any amount formatting is kept exactly as it was set.
        jsonObject.put(KEY_FEETOTAL, feeTotal);
        jsonObject.put(KEY_AGENTMARK, agentMark);
        jsonObject.put(KEY_PAYERID, payerId);

        jsonObject.put(KEY_AGENTID, agentId);
        jsonObject.put(KEY_AGENTKEY, agentKey);
        jsonObject.put(KEY_PAYCARD, payCard);

        jsonObject.put(KEY_SELLERID, sellerId);
        jsonObject.put(KEY_PURCHASETITLE, purchaseTitle);
        // qty goes out as a JSON number because the field is an int.
        jsonObject.put(KEY_QTY, qty);

        jsonObject.put(KEY_UNIT, unit);

        jsonObject.put(KEY_PAYNAME, payerName);
        jsonObject.put(KEY_SELLERNAME, sellerName);
        return jsonObject;
    }


    @Override
    protected void parseData(JSONObject data) {

        feeTotal = data.getString(KEY_FEETOTAL);
        agentMark = data.getString(KEY_AGENTMARK);
        payerId = data.getString(KEY_PAYERID);

        agentId = data.getString(KEY_AGENTID);
        agentKey = data.getString(KEY_AGENTKEY);
        // getBoolean returns a boxed Boolean, which is unboxed into the primitive field. payCard
        // must therefore be present: an absent key yields null, and unboxing null throws a
        // NullPointerException.
        payCard = data.getBoolean(KEY_PAYCARD);

        sellerId = data.getString(KEY_SELLERID);
        purchaseTitle = data.getString(KEY_PURCHASETITLE);
        // getInteger is likewise unboxed into the int field, so the qty key must be present in the
        // parsed data.
        qty = data.getInteger(KEY_QTY);

        unit = data.getString(KEY_UNIT);


        payerName = data.getString(KEY_PAYNAME);
        sellerName = data.getString(KEY_SELLERNAME);

    }


    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentKey(String agentKey) {
        this.agentKey = agentKey;
    }

    public void setAgentMark(String agentMark) {
        this.agentMark = agentMark;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }

    public void setPayCard(boolean payCard) {
        this.payCard = payCard;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
