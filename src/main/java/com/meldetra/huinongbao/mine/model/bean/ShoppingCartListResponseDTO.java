/*
 * Holds a cart-list response: the buying user's id and a list of CartShopDTO entries.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * @ClassName:ShoppingCartListResponseDTO
 * @PackageName:com.meldetra.huinongbao.mine.model.bean
 * @Description:购物车列表返回实体对象
 */

public class ShoppingCartListResponseDTO extends Entity {

    private static final long serialVersionUID = 4509063291708758854L;
    private long buyUserId;
    private List<CartShopDTO> shopCartList;

    public long getBuyUserId() {
        return buyUserId;
    }

    /**
     * Returns the stored list itself, not a copy, and null when it was never set, so callers
     * should check before iterating.
     */
    public List<CartShopDTO> getShopCartList() {
        return shopCartList;
    }

    public void setBuyUserId(long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setShopCartList(List<CartShopDTO> shopCartList) {
        this.shopCartList = shopCartList;
    }
}
