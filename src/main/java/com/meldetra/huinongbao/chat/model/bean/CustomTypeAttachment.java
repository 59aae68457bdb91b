/*
 * A generic card attachment that carries display text, an icon, a jump link and several ids, with
 * the more specific kind held in realType. parseData and packData use the same eleven keys, each
 * matching its field name, so an attachment written by toJson restores the same field values when
 * it goes back through the parser. The getters and setters only read and write fields.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class CustomTypeAttachment extends CustomAttachment {

    /**
     * The field names double as JSON keys in packData and parseData; renaming a key on only one
     * side breaks the round trip.
     */
    private String iconStr; //消息发送人头像
    private String title;
    private String subTitle;
    private String description;
    private String jumpLink;
    private String realType;//消息类型合集
    private String buyerId;//买家id
    private String sellerId;//供货商
    private String quoteId;//报价id
    /**
     * Plain long; parseData reads it with getLongValue, so a missing or null createTime becomes 0
     * rather than causing a failure.
     */
    private long createTime;
    private String purchaseId;

    /**
     * Fixes the type to CUSTOM_TYPE, the value the parser maps to this class.
     */
    public CustomTypeAttachment() {
        super(CustomAttachmentType.CUSTOM_TYPE);
    }

    public String getBuyerId() {
        return buyerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getIconStr() {
        return iconStr;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getRealType() {
        return realType;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Writes every field, null strings included; the result becomes the data part of the envelope
     * built by CustomAttachParser.packData.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("iconStr", iconStr);
        object.put("title", title);
        object.put("subTitle", subTitle);
        object.put("description", description);
        object.put("jumpLink", jumpLink);
        object.put("realType", realType);
        object.put("buyerId", buyerId);
        object.put("sellerId", sellerId);
        object.put("quoteId", quoteId);
        object.put("createTime", createTime);
        object.put("purchaseId", purchaseId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.iconStr = data.getString("iconStr");
        this.title = data.getString("title");
        this.subTitle = data.getString("subTitle");
        this.description = data.getString("description");
        this.jumpLink = data.getString("jumpLink");
        this.realType = data.getString("realType");
        this.buyerId = data.getString("buyerId");
        this.sellerId = data.getString("sellerId");
        this.quoteId = data.getString("quoteId");
        this.createTime = data.getLongValue("createTime");
        this.purchaseId = data.getString("purchaseId");
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
