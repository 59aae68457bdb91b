/*
 * Describes one merchant for display: name, avatar, address, amount and rating as text, a count of
 * online supplies, a list of supply items, and several coloured tags. It implements Serializable,
 * so Java object streams can write it along with the objects it references.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it, and older serialized copies then fail to read with InvalidClassException.
 */
public class MerchantBean implements Serializable {

    private String address;
    /**
     * The amount and rating fields are kept as strings, so no number format or rounding is applied
     * here.
     */
    private String amount;
    private String headPic;
    private long hnUserId;
    private String mainCate3Names;
    private String name;
    /**
     * A primitive long, so a missing count reads as 0.
     */
    private long onlineSupplies;
    private String rating;
    /**
     * Serializing this bean also serializes these referenced objects, so the list,
     * MerchantSupplyBean and ColorValueBean must be serializable too, or writing fails with
     * NotSerializableException.
     */
    private List<MerchantSupplyBean> supplies;
    private ColorValueBean tradeGradeTag;
    private ColorValueBean vipTag;
    private List<ColorValueBean> certifitionTag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getMainCate3Names() {
        return mainCate3Names;
    }

    public void setMainCate3Names(String mainCate3Names) {
        this.mainCate3Names = mainCate3Names;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOnlineSupplies() {
        return onlineSupplies;
    }

    public void setOnlineSupplies(long onlineSupplies) {
        this.onlineSupplies = onlineSupplies;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public List<MerchantSupplyBean> getSupplies() {
        return supplies;
    }

    public void setSupplies(List<MerchantSupplyBean> supplies) {
        this.supplies = supplies;
    }

    public ColorValueBean getTradeGradeTag() {
        return tradeGradeTag;
    }

    public void setTradeGradeTag(ColorValueBean tradeGradeTag) {
        this.tradeGradeTag = tradeGradeTag;
    }

    public ColorValueBean getVipTag() {
        return vipTag;
    }

    public void setVipTag(ColorValueBean vipTag) {
        this.vipTag = vipTag;
    }

    public List<ColorValueBean> getCertifitionTag() {
        return certifitionTag;
    }

    public void setCertifitionTag(List<ColorValueBean> certifitionTag) {
        this.certifitionTag = certifitionTag;
    }


}
