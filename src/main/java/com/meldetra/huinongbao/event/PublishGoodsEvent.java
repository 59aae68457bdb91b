/*
 * Carries supply goods data to publish; it shares its payload type with PublishDraftEvent, so
 * receivers tell them apart by class.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;

/**
 * Description : 发布货品的事件
 */
public class PublishGoodsEvent {

    private PublishSupplyGoodsDTO goods;

    public PublishGoodsEvent(PublishSupplyGoodsDTO goods) {
        this.goods = goods;
    }

    public PublishSupplyGoodsDTO getGoods() {
        return goods;
    }
}
