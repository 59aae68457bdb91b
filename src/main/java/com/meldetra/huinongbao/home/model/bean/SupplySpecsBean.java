/*
 * Describes one sales spec of a supply: its texts, unit, purchase count, picture, state, IDs, a
 * selection flag, an activity marker and its list of SupplyPriceBean prices. It is Serializable,
 * so the whole object graph, including the price list, must be serializable.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;
import java.util.List;

public class SupplySpecsBean implements Serializable {

    private String spec;
    private String specName;
    private String unit;
    private long buyCount;
    private String picture;
    private int state;
    private long supplyId;
    private long specId;
    /**
     * Exposed as isSelected/setSelected, and primitive, so it starts at false.
     */
    private boolean isSelected;
    /**
     * An int rather than a boolean, and 0 until set.
     */
    private int isActivity;
    /**
     * Nullable, and may hold several prices, each with its own quantity range.
     */
    private List<SupplyPriceBean> prices;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public List<SupplyPriceBean> getPrices() {
        return prices;
    }

    public void setPrices(List<SupplyPriceBean> prices) {
        this.prices = prices;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 是否活动信息标识
     */
    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }
}
