/*
 * Holds one row of a product's quantity-range pricing: a start and end quantity, four nullable
 * Double prices, the row id and the owning product id, all set and read through plain accessors.
 * Two derived getters, getPriceInt and getPrice2Int, reduce price and price2 to a 0 or 1 flag by
 * testing each Double's text form.
 */
package com.meldetra.huinongbao.entity;

import java.io.Serializable;

public class ProductPriceDTO implements Serializable {
    private static final long serialVersionUID = 855891090704626483L;

    private Double distributionPrice;// 平台拿货价
    private Double endNumber ;// 区间结束定数
    private Long id;// 定数点价格表id
    private Double marketprice;// 市场价
    private Double price ;// 原价
    private Double price2;// 价格
    private Long productId;// 商品表id
    private Double startNumber;// 区间开始定数

    public Double getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(Double distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

    public Double getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(Double endNumber) {
        this.endNumber = endNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(Double marketprice) {
        this.marketprice = marketprice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice2() {
        return price2;
    }

    public void setPrice2(Double price2) {
        this.price2 = price2;
    }

    /**
     * Null counts as zero because value starts as "0" and is replaced only when price2 is set.
     * Double.toString writes zero as "0.0", which the pattern accepts, so 0.0 gives 0, while 12.5
     * becomes "12.5" and gives 1. Negative zero prints as "-0.0", does not match, and gives 1.
     */
    public  int  getPrice2Int() {
        String value = "0";
        if (price2 != null) {
            value = price2.toString();
        }
        if (value.matches("0(\\.0+)?")) {
            return 0;
        }
        return 1;
    }

    /**
     * Applies the same test as getPrice2Int to price: null or 0.0 gives 0, and any other value,
     * such as 3.0, gives 1.
     */
    public  int  getPriceInt() {
        String value = "0";
        if (price != null) {
            value = price.toString();
        }
        if (value.matches("0(\\.0+)?")) {
            return 0;
        }
        return 1;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Double getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(Double startNumber) {
        this.startNumber = startNumber;
    }

}
