/*
 * Holds one quotation line as a serializable mutable bean: a price with its unit, the quotation
 * and specification it belongs to, and the seller's name and head picture alongside the buyer's
 * name. Every member is a plain getter or setter with no checks.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 内容描述:实体类
 */
public class QuotationEntityBean implements Serializable {

    /**
     * id, hnUserId, quotationId and specificationId are primitive long and price is double, so an
     * unset value reads 0 rather than null and cannot be told apart from a real zero.
     */
    private long id;
    private String quotationUnit;
    private double price;
    private long hnUserId;
    private String saleName;
    private String buyUserName;
    private long quotationId;
    private long specificationId;
    private String saleUserHeadPic;

    public long getId() {
        return id;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public String getBuyUserName() {
        return buyUserName;
    }

    public long getQuotationId() {
        return quotationId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuotationUnit() {
        return quotationUnit;
    }

    public void setQuotationUnit(String quotationUnit) {
        this.quotationUnit = quotationUnit;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Stores the double as given, with no rounding to currency precision.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setBuyUserName(String buyUserName) {
        this.buyUserName = buyUserName;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setQuotationId(long quotationId) {
        this.quotationId = quotationId;
    }

    public void setSpecificationId(long specificationId) {
        this.specificationId = specificationId;
    }

    public long getSpecificationId() {
        return specificationId;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getSaleUserHeadPic() {
        return saleUserHeadPic;
    }

    public void setSaleUserHeadPic(String saleUserHeadPic) {
        this.saleUserHeadPic = saleUserHeadPic;
    }
}
