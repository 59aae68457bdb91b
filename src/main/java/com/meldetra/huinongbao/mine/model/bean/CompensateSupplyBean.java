package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * des    商品信息
 */

public class CompensateSupplyBean implements Serializable {
    /**
     * 商品id
     */
    public long supplyId;
    /**
     * 商品主图
     */
    public String mainPicUrl;
    /**
     * 商品标题
     */
    public String title;
    /**
     * 商品价格
     */
    public double price;
    /**
     * 最多补足到的价格
     */
    public double maxPrice;
    /**
     * 计量单位
     */
    public String unit;
    /**
     * 是否选中
     */
    public boolean checked;
}
