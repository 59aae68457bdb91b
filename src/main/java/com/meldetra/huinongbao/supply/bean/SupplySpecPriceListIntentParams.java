/*
 * Serializable bundle of what a spec-price list needs: local pictures, a category id, the spec
 * list, price types, units and a piece flag. Every member is a plain getter or setter that stores
 * or returns the reference it is given, so lists are shared rather than copied between caller and
 * bean.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class SupplySpecPriceListIntentParams implements Serializable {
    private List<LocalMedia> picList;

    /**
     * The category id is held as a String, unlike the Long ids in the other beans here.
     */
    private String cateId;
    /**
     * 售卖的规格列表
     */
    private List<SupplySpecPriceResponseDto> specList;

    /**
     * 价格类型列表
     */
    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> priceTypeList;

    /**
     * 单位列表
     */
    private List<PublishSellPriceUnitBean> unitList;

    /**
     * piece is false until it is set.
     */
    private boolean piece;

    public List<SupplySpecPriceResponseDto> getSpecList() {
        return specList;
    }

    public List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> getPriceTypeList() {
        return priceTypeList;
    }

    public List<PublishSellPriceUnitBean> getUnitList() {
        return unitList;
    }

    public boolean isPiece() {
        return piece;
    }

    public String getCateId() {
        return cateId;
    }

    public List<LocalMedia> getPicList() {
        return picList;
    }

    public void setSpecList(List<SupplySpecPriceResponseDto> specList) {
        this.specList = specList;
    }

    public void setPriceTypeList(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> priceTypeList) {
        this.priceTypeList = priceTypeList;
    }

    public void setUnitList(List<PublishSellPriceUnitBean> unitList) {
        this.unitList = unitList;
    }

    public void setPiece(boolean piece) {
        this.piece = piece;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setPicList(List<LocalMedia> picList) {
        this.picList = picList;
    }
}
