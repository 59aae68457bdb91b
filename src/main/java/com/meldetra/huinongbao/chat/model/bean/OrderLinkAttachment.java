/*
 * Carries an order summary as a chat attachment. Setters fill an instance, and packData writes its
 * thirteen fields into a JSONObject, each under a key equal to the field name. parseData reads the
 * same keys back and overwrites every field. The key strings in the two methods must match, or a
 * value is silently lost on the round trip.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class OrderLinkAttachment extends CustomAttachment {

    private Long id;// 订单ID

    private String productName;// product_name

    private String orderTime;// 下单时间

    private Double totalAmount;// total_amount

    private String saleCode;// sale_code

    private String imageURL;// 图片链接

    private Long buyUserId; // buyerId

    private Long saleUserId;// sellerId

    /**
     * intentId and orderFlag are primitives, so they hold 0 until set or parsed and packData
     * always writes a number for them.
     */
    private long intentId;

    private int orderFlag;

    private String orderStatus;

    private String tagName;

    private int fromType;

    /**
     * Every instance built this way hands the same fixed type name to CustomAttachment; no other
     * constructor lets a caller choose the type.
     */
    public OrderLinkAttachment() {
        super("CustomMessageTypeOrderLink");
    }

    public Long getBuyUserId() {
        return buyUserId;
    }

    public int getFromType() {
        return fromType;
    }

    public Long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public long getIntentId() {
        return intentId;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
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

    public String getTagName() {
        return tagName;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Wrapper fields such as id and totalAmount that were never set go into the map as null values
     * rather than being left out.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("productName", productName);
        jsonObject.put("orderTime", orderTime);
        jsonObject.put("totalAmount", totalAmount);
        jsonObject.put("saleCode", saleCode);
        jsonObject.put("imageURL", imageURL);
        jsonObject.put("buyUserId", buyUserId);
        jsonObject.put("saleUserId", saleUserId);
        jsonObject.put("intentId", intentId);
        jsonObject.put("orderFlag", orderFlag);
        jsonObject.put("orderStatus", orderStatus);
        jsonObject.put("tagName", tagName);
        jsonObject.put("fromType", fromType);
        return jsonObject;
    }

    /**
     * Reads back the thirteen keys packData writes, so a packed instance can be rebuilt from its
     * own output; getString and getLong give null for a missing key, while the …Value readers give
     * 0.
     */
    @Override
    protected void parseData(JSONObject data) {
        // getLong keeps a missing id as null, so callers of getId must still handle null after a
        // parse.
        this.id = data.getLong("id");
        this.productName = data.getString("productName");
        this.orderTime = data.getString("orderTime");
        // getDoubleValue unboxes, so an absent totalAmount becomes 0.0 rather than null; a parsed
        // order cannot tell "no amount" from "zero".
        this.totalAmount = data.getDoubleValue("totalAmount");
        this.saleCode = data.getString("saleCode");
        this.imageURL = data.getString("imageURL");
        // The user ids are Long fields but are read with getLongValue, so after parsing they are
        // never null: a payload without buyUserId yields 0.
        this.buyUserId = data.getLongValue("buyUserId");
        this.saleUserId = data.getLongValue("saleUserId");
        this.intentId = data.getLongValue("intentId");
        this.orderFlag = data.getIntValue("orderFlag");
        this.orderStatus = data.getString("orderStatus");
        this.tagName = data.getString("tagName");
        this.fromType = data.getIntValue("fromType");
    }

    public void setBuyUserId(Long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIntentId(long intentId) {
        this.intentId = intentId;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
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

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
