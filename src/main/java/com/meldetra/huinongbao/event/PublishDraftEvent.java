/*
 * Carries supply goods data for a draft, the same payload type as PublishGoodsEvent, told apart
 * only by class.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;

public class PublishDraftEvent {

    private PublishSupplyGoodsDTO goods;

    public PublishDraftEvent(PublishSupplyGoodsDTO goods) {
        this.goods = goods;
    }

    public PublishSupplyGoodsDTO getGoods() {
        return goods;
    }
}
