/*
 * Carries one spec price entry in a final field.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;

/**
 * Description : 规格的价格事件
 */
public class SpecPriceEvent {

    public final SupplySpecPriceResponseDto specPrice;

    public SpecPriceEvent(SupplySpecPriceResponseDto specPrice) {
        this.specPrice = specPrice;
    }
}
