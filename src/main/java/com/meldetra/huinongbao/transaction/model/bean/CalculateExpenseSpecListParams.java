/*
 * Carries one specification line submitted for a cost calculation: product and specification ids,
 * quantity, unit, price and freight amount. Price and freight are Strings, so no number formatting
 * or parsing happens here, and the text that is set is kept as it is. No field has a default
 * beyond Java's zero or null.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 计算费用，提交数据
 */

public class CalculateExpenseSpecListParams implements Serializable{
    private String freightAmount;
    private String price;
    private long productId;
    /**
     * There is no range check, so 0 or a negative quantity is stored as given.
     */
    private long qty;
    private long specificationId;
    private String unit;

    public String getFreightAmount ()
    {
        return freightAmount;
    }

    public String getPrice ()
    {
        return price;
    }

    public long getProductId ()
    {
        return productId;
    }

    public long getQty ()
    {
        return qty;
    }

    public long getSpecificationId ()
    {
        return specificationId;
    }

    public String getUnit ()
    {
        return unit;
    }

    public void setFreightAmount (String freightAmount)
    {
        this.freightAmount = freightAmount;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public void setProductId (long productId)
    {
        this.productId = productId;
    }

    public void setQty (long qty)
    {
        this.qty = qty;
    }

    public void setSpecificationId (long specificationId)
    {
        this.specificationId = specificationId;
    }

    public void setUnit (String unit)
    {
        this.unit = unit;
    }

}
