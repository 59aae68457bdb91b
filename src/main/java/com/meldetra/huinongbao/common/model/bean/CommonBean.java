/*
 * Groups three lists of CategoryBean: hot categories, purchase entries and supply entries. Each
 * list is stored and returned by reference, and any of them may be null.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.util.List;

public class CommonBean {
    private List<CategoryBean> hotCate;
    /**
     * 采购
     */
    private List<CategoryBean> purchase;
    /**
     * 供应
     */
    private List<CategoryBean> supply;

    public List<CategoryBean> getHotCate() {
        return hotCate;
    }

    public List<CategoryBean> getPurchase() {
        return purchase;
    }

    public List<CategoryBean> getSupply() {
        return supply;
    }

    public void setHotCate(List<CategoryBean> hotCate) {
        this.hotCate = hotCate;
    }

    public void setPurchase(List<CategoryBean> purchase) {
        this.purchase = purchase;
    }

    public void setSupply(List<CategoryBean> supply) {
        this.supply = supply;
    }

    @Override
    public String toString() {
        // Uses List.toString, which in turn calls CategoryBean.toString on each element; a null
        // list prints as "null".
        return "CommonBean{" +
                "supply=" + supply +
                ", purchase=" + purchase +
                ", hotCate=" + hotCate +
                '}';
    }
}
