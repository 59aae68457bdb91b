/*
 * Holds one seller's quote as a mutable bean: the seller's ID and name, a supply ID, a price with
 * its unit, and creation and release times. All members are plain getters and setters.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class QuotationStaffBean {

    /**
     * createTime is a primitive long while releaseTime is a String. The class keeps them
     * separately and never derives one from the other.
     */
    private long createTime;
    private String releaseTime;
    private int saleUserId;
    private String saleUserName;
    private String supplyId;
    private double price;

               //计量单位
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * unit is null until it is set, unlike price, which defaults to 0.
     */
    private String unit;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(int saleUserId) {
        this.saleUserId = saleUserId;
    }

    public String getSaleUserName() {
        return saleUserName;
    }

    public void setSaleUserName(String saleUserName) {
        this.saleUserName = saleUserName;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }


    //供应报价


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
