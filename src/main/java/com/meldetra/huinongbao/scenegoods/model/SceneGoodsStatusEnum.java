package com.meldetra.huinongbao.scenegoods.model;

/**
 * Steps of an offline viewing of goods (看货单), in the order they happen; status is the code the
 * chat card's attachment carries.
 */
public enum SceneGoodsStatusEnum {
    WAIT_CONFIRM(1),
    SALE_ACCEPT(2),
    WAIT_SEE(3),
    SEE_OVER_SET_MONEY(4),
    SEE_OVER_WAIT_PAY_MONEY(5);

    public final int status;

    SceneGoodsStatusEnum(int status) {
        this.status = status;
    }
}
