/*
 * Carries a chat attachment asking the buyer to pay for an order: goods image, title, unit, spec
 * and count, several amounts, freight payer and cost, deposit and balance figures, and the
 * accepted payment channels. Unlike the sibling attachments, the type tag comes from the caller,
 * so one class can travel under different tags. packData writes all 21 fields into a JSONObject
 * keyed by field name, and parseData reads the same 21 keys back. The two key lists must stay in
 * step, since a key renamed on one side only arrives as null or 0 on the other.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 提醒买家付款
 */
public class RemindBuyerPayOrderAttachment extends CustomAttachment {
    /**
     * The text amounts (alreadyMoney, freightPrice, goodsAmount, offerPrice, otherPrice,
     * totalAmount) are passed through unchanged; no field here is computed from another.
     */
    private String alreadyMoney;
    private int buyCount;
    /**
     * depositAmt and tailAmt are primitive doubles, so unlike the text amounts they can't be null
     * and read back as 0.0 when the key is missing.
     */
    private double depositAmt;
    /**
     * depositState, tailMoneyState and freightBearType are plain ints whose meaning is not fixed
     * in this class; a missing key parses to 0, so 0 can't be told apart from absent.
     */
    private int depositState;
    private String freightBear;
    private int freightBearType;
    private String freightPrice;
    private String freightRemark;
    private String goodsAmount;
    private String imageUrl;
    private String intentId;
    private String offerPrice;
    private String orderId;
    private String otherPrice;
    /**
     * 支持付款方式
     */
    private String payChannel;
    private String spec;
    private String supplyTitle;
    private double tailAmt;
    private int tailMoneyState;
    private String totalAmount;
    private String unit;

    /**
     * There is no no-argument constructor, so any code creating this attachment must supply the
     * type string, and this constructor does no check on it.
     */
    public RemindBuyerPayOrderAttachment(String type) {
        super(type);
    }

    public String getAlreadyMoney() {
        return alreadyMoney;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public double getDepositAmt() {
        return depositAmt;
    }

    public int getDepositState() {
        return depositState;
    }

    public String getFreightBear() {
        return freightBear;
    }

    public int getFreightBearType() {
        return freightBearType;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public String getFreightRemark() {
        return freightRemark;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getSpec() {
        return spec;
    }

    public String getSupplyTitle() {
        return supplyTitle;
    }

    public double getTailAmt() {
        return tailAmt;
    }

    public int getTailMoneyState() {
        return tailMoneyState;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Writes every field, including null strings; the ints and doubles always appear with a value,
     * zero if never set.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("intentId",intentId);
        jsonObject.put("imageUrl",imageUrl);
        jsonObject.put("supplyTitle",supplyTitle);
        jsonObject.put("unit",unit);
        jsonObject.put("spec",spec);
        jsonObject.put("buyCount",buyCount);
        jsonObject.put("totalAmount",totalAmount);
        jsonObject.put("freightBear",freightBear);
        jsonObject.put("goodsAmount",goodsAmount);
        jsonObject.put("otherPrice",otherPrice);
        jsonObject.put("freightPrice",freightPrice);
        jsonObject.put("offerPrice",offerPrice);
        jsonObject.put("orderId",orderId);
        jsonObject.put("alreadyMoney",alreadyMoney);
        jsonObject.put("payChannel",payChannel);
        jsonObject.put("freightBearType",freightBearType);
        jsonObject.put("depositAmt",depositAmt);
        jsonObject.put("depositState",depositState);
        jsonObject.put("tailMoneyState",tailMoneyState);
        jsonObject.put("tailAmt",tailAmt);
        jsonObject.put("freightRemark",freightRemark);
        return jsonObject;
    }

    /**
     * Overwrites all fields from data. Absent text keys give null and absent numeric keys give 0.
     * A number under a text key, such as totalAmount sent as 12.5, comes back as the string
     * "12.5". A text value under an int key, such as buyCount "3", is parsed to 3.
     */
    @Override
    protected void parseData(JSONObject data) {
        orderId=data.getString("orderId");
        intentId=data.getString("intentId");
        imageUrl=data.getString("imageUrl");
        supplyTitle=data.getString("supplyTitle");
        unit=data.getString("unit");
        spec=data.getString("spec");
        buyCount=data.getIntValue("buyCount");
        totalAmount=data.getString("totalAmount");
        freightBear=data.getString("freightBear");
        goodsAmount=data.getString("goodsAmount");
        otherPrice=data.getString("otherPrice");
        freightPrice=data.getString("freightPrice");
        offerPrice=data.getString("offerPrice");
        alreadyMoney=data.getString("alreadyMoney");
        payChannel=data.getString("payChannel");
        freightBearType=data.getIntValue("freightBearType");
        depositAmt=data.getDoubleValue("depositAmt");
        depositState=data.getIntValue("depositState");
        tailAmt=data.getDoubleValue("tailAmt");
        tailMoneyState=data.getIntValue("tailMoneyState");
        freightRemark=data.getString("freightRemark");
    }

    public void setAlreadyMoney(String alreadyMoney) {
        this.alreadyMoney = alreadyMoney;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setDepositAmt(double depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setDepositState(int depositState) {
        this.depositState = depositState;
    }

    public void setFreightBear(String freightBear) {
        this.freightBear = freightBear;
    }

    public void setFreightBearType(int freightBearType) {
        this.freightBearType = freightBearType;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setFreightRemark(String freightRemark) {
        this.freightRemark = freightRemark;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSupplyTitle(String supplyTitle) {
        this.supplyTitle = supplyTitle;
    }

    public void setTailAmt(double tailAmt) {
        this.tailAmt = tailAmt;
    }

    public void setTailMoneyState(int tailMoneyState) {
        this.tailMoneyState = tailMoneyState;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
