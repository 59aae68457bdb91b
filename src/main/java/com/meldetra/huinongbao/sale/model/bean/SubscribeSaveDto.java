/*
 * Holds one subscription save request: a user id plus a supply list and a purchase list of
 * category entries. Both lists are stored and returned exactly as passed in, and getPurchaseIds
 * turns only the purchase list into a comma-separated id string.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * [供需订阅]保存Dto实体
 */
public class SubscribeSaveDto extends Entity {
    private static final long serialVersionUID = 1054655907964905742L;

    //包含的供应信息
    private List<SubscribeSupply> supplies;
    //包含的求购信息
    private List<SubscribeSupply> purchases;
    private String hnUserId;

    public String getHnUserId() {
        return hnUserId;
    }

    /**
     * Joins each purchase entry's cateId in list order, so ids 12 and 30 give "12,30". A null or
     * empty list gives an empty string, and a null cateId is appended as the text null.
     */
    public String getPurchaseIds() {
        StringBuilder sb = new StringBuilder();
        if (purchases != null) {
            for (SubscribeSupply p : purchases) {
                if (sb.length() != 0) sb.append(",");
                sb.append(p.getCateId());
            }
        }
        return sb.toString();

    }

    public List<SubscribeSupply> getPurchases() {
        return purchases;
    }

    public List<SubscribeSupply> getSupplies() {
        return supplies;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }


    public void setPurchases(List<SubscribeSupply> purchases) {
        this.purchases = purchases;
    }

    public void setSupplies(List<SubscribeSupply> supplies) {
        this.supplies = supplies;
    }

    @Override
    public String toString() {
        return "SubscribeSaveDto{" +
                "hnUserId='" + hnUserId + '\'' +
                ", supplies=" + supplies +
                ", purchases=" + purchases +
                '}';
    }
}
