/*
 * A home-page list item that holds either a supply entry or an advert, or that serves as a shared
 * "loading more" placeholder. Each constructor fixes the item type, and the list reads it back
 * through getItemType.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
public class BuyingHomeSupplyBean implements MultiItemEntity {
    public static final int TYPE_AD = 4;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_SUPPLY = 1;
    /**
     * A single shared loading item. Both of its bean fields stay null, so code should check
     * getItemType before reading supplyBean or advertsBean.
     */
    public static final BuyingHomeSupplyBean sLoadingBean = new BuyingHomeSupplyBean(TYPE_LOADING);
    private int type = TYPE_SUPPLY;//加载更多为2

    /**
     * Private, so the only loading item is the shared sLoadingBean.
     */
    private BuyingHomeSupplyBean(int loading) {
        this.type = loading;
    }

    public BuyingHomeSupplyBean(SupplyBean supplyBean) {
        this.supplyBean = supplyBean;
        type = TYPE_SUPPLY;
    }

    public BuyingHomeSupplyBean(AdvertsBean advertsBean) {
        this.advertsBean = advertsBean;
        type = TYPE_AD;
    }

    public SupplyBean supplyBean;
    public AdvertsBean advertsBean;

    @Override
    public int getItemType() {
        return type;
    }
}
