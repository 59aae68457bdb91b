/*
 * Carries an order card with product, amount, party and status fields. packData writes every field
 * into a JSONObject under the KEY_ constants, and parseData reads them back. Adding a field
 * therefore needs the field, a key, and one line in each method. Unlike the other attachments, the
 * type tag comes from the caller rather than being fixed.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class OrderAttachment extends CustomAttachment {

    /**
     * The id accessors are deprecated, but packData and parseData still write and read id.
     */
    private Long id;
    private String productName;
    private String orderTime;
    /**
     * This is a boxed Double, yet parseData fills it through getDoubleValue, so after parsing it
     * is never null: a missing totalAmount becomes 0.0.
     */
    private Double totalAmount;
    private String saleCode;
    private String picUrl;
    /**
     * buyUserId and saleUserId are boxed Longs but are parsed with getLongValue, so a missing key
     * becomes 0. Among the numeric fields, only id, read with getLong, can come back null.
     */
    private Long buyUserId;
    private Long saleUserId;
    /**
     * A primitive long, so an order built without calling setIntentId sends 0.
     */
    private long intentId;
    private String orderStatus;
    private String tagName;
    private String specName;
    /**
     * A primitive int, so it is 0 when unset or when the key is absent from parsed JSON.
     */
    private int fromType;


    static final String KEY_ID = "id";
    static final String KEY_PRODUCT_NAME = "productName";
    static final String KEY_ORDER_TIME = "orderTime";
    static final String KEY_TOTAL_AMOUNT = "totalAmount";
    static final String KEY_SALE_CODE = "saleCode";
    static final String KEY_PICT_URL = "picUrl";
    static final String KEY_BUY_USER_ID = "buyUserId";
    static final String KEY_SALE_USER_ID = "saleUserId";
    static final String KEY_INTENT_ID = "intentId";
    static final String KEY_ORDER_STATUS = "orderStatus";
    static final String KEY_TAG_NAME = "tagName";
    static final String KEY_SPEC_NAME = "specName";
    static final String KEY_FROM_TYPE = "fromType";


    /**
     * There is no no-argument constructor, so every caller must supply a tag.
     */
    public OrderAttachment(String type){
        super(type);
    }
    public Long getBuyUserId() {
        return buyUserId;
    }

    public int getFromType() {
        return fromType;
    }
    @Deprecated
    public Long getId() {
        return id;
    }

    public long getIntentId() {
        return intentId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getSaleCode() {
        return saleCode;
    }

    public Long getSaleUserId() {
        return saleUserId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getTagName() {
        return tagName;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID,id);
        data.put(KEY_PRODUCT_NAME,productName);
        data.put(KEY_ORDER_TIME,orderTime);
        data.put(KEY_TOTAL_AMOUNT,totalAmount);
        data.put(KEY_SALE_CODE,saleCode);
        data.put(KEY_PICT_URL,picUrl);
        data.put(KEY_BUY_USER_ID,buyUserId);
        data.put(KEY_SALE_USER_ID,saleUserId);
        data.put(KEY_INTENT_ID,intentId);
        data.put(KEY_ORDER_STATUS,orderStatus);
        data.put(KEY_TAG_NAME,tagName);
        data.put(KEY_SPEC_NAME,specName);
        // fromType is written as an int and read back with getIntValue, so a round trip keeps its
        // value.
        data.put(KEY_FROM_TYPE,fromType);
        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // getLong keeps a missing id (null) apart from an id of 0.
        id = jsonObject.getLong(KEY_ID);
        productName = jsonObject.getString(KEY_PRODUCT_NAME);
        orderTime = jsonObject.getString(KEY_ORDER_TIME);
        // For example, {"totalAmount":12.5} parses to 12.5.
        totalAmount = jsonObject.getDoubleValue(KEY_TOTAL_AMOUNT);
        saleCode = jsonObject.getString(KEY_SALE_CODE);
        picUrl = jsonObject.getString(KEY_PICT_URL);
        buyUserId = jsonObject.getLongValue(KEY_BUY_USER_ID);
        saleUserId = jsonObject.getLongValue(KEY_SALE_USER_ID);
        intentId = jsonObject.getLongValue(KEY_INTENT_ID);
        orderStatus = jsonObject.getString(KEY_ORDER_STATUS);
        tagName = jsonObject.getString(KEY_TAG_NAME);
        specName = jsonObject.getString(KEY_SPEC_NAME);
        fromType = jsonObject.getIntValue(KEY_FROM_TYPE);
    }

    public void setBuyUserId(Long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Deprecated
    public void setId(Long id) {
        this.id = id;
    }

    public void setIntentId(long intentId) {
        this.intentId = intentId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleCode(String saleCode) {
        this.saleCode = saleCode;
    }

    public void setSaleUserId(Long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
