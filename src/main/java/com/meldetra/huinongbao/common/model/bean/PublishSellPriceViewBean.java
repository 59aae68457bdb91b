/*
 * Holds one price row on the publish form: a price string, a minimum quantity, the selected unit
 * and optional enhance-unit data. extractPriceFromPublishSellPriceList turns a list of rows into
 * RequestPriceBean objects for the request, passing one shared enhanceKey to every row.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布供应的价格列表条目Bean，这里需要注意的是不能直接用于外层的请求，请求需要用RequestPriceBean
 *
 */
public class PublishSellPriceViewBean implements Serializable {
    private static final long serialVersionUID = 4137133992981170405L;

    private String price;
    //起批量
    @Deprecated
    private Double maxmum;
    /**
     * Boxed Double, so it can be null when no minimum was entered, and it is passed on as null.
     */
    private Double minimum;
    @Deprecated
    private String priceNum;

    private PublishSellPriceUnitBean priceUnitModel;//代表当前EditText选中的单位模型（其实所有的价格用的是一个单位）
    private boolean hasEnhanceUnit; // 供应的价格是否带有加强单位
    private String enhanceUnit; // 加强单位
    private double enhanceUnitValue; // 加强单位值

    /**
     * @param listWhole  一个供应中多个价格的数据
     * @param enhanceKey 是否启用加强单位
     * @return 请求用的RequestPriceBean的list
     */
    public static List<RequestPriceBean> extractPriceFromPublishSellPriceList(List<PublishSellPriceViewBean> listWhole, String enhanceKey) {
        // Returns a new list in row order, empty for a null input; a null row inside the list
        // throws NullPointerException on its first getter call.
        List<RequestPriceBean> result = new ArrayList<>();
        if (listWhole != null) {
            for (PublishSellPriceViewBean priceViewBean : listWhole) {
                // The deprecated maxmum is still passed on, while hasEnhanceUnit and
                // priceUnitModel are not passed at all.
                RequestPriceBean requestPriceBean = new RequestPriceBean(priceViewBean.getPrice(), priceViewBean.getMinimum(),
                        priceViewBean.getMaxmum(), enhanceKey, priceViewBean.enhanceUnit, priceViewBean.enhanceUnitValue);
                result.add(requestPriceBean);
            }
        }
        return result;
    }

    public String getEnhanceUnit() {
        return enhanceUnit;
    }

    /**
     * Primitive, so it reads 0.0 when never set, even if hasEnhanceUnit is true.
     */
    public double getEnhanceUnitValue() {
        return enhanceUnitValue;
    }

    public Double getMaxmum() {
        return maxmum;
    }

    public Double getMinimum() {
        return minimum;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public PublishSellPriceUnitBean getPriceUnitModel() {
        return priceUnitModel;
    }

    public boolean isHasEnhanceUnit() {
        return hasEnhanceUnit;
    }

    public void setEnhanceUnit(String enhanceUnit) {
        this.enhanceUnit = enhanceUnit;
    }

    public void setEnhanceUnitValue(double enhanceUnitValue) {
        this.enhanceUnitValue = enhanceUnitValue;
    }

    public void setHasEnhanceUnit(boolean hasEnhanceUnit) {
        this.hasEnhanceUnit = hasEnhanceUnit;
    }

    public void setMaxmum(Double maxmum) {
        this.maxmum = maxmum;
    }

    public void setMinimum(Double minimum) {
        this.minimum = minimum;
    }

    /**
     * Maps the empty string to null so an empty field reads as no price; null stays null, and
     * whitespace such as " " is stored unchanged.
     */
    public void setPrice(String price) {
        if ("".equals(price)) {
            this.price = null;
        } else {
            this.price = price;
        }
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public void setPriceUnitModel(PublishSellPriceUnitBean priceUnitModel) {
        this.priceUnitModel = priceUnitModel;
    }


    @Override
    public String toString() {
        // Leaves out the enhance-unit fields, so two rows that differ only there print the same.
        return "PublishSellPriceViewBean [price=" + price + ", priceNum=" + priceNum + ", minimum=" + minimum + ", maxmum=" + maxmum + ", priceUnitModel=" + priceUnitModel + "]";
    }
}
