/*
 * Carries a list of spec price entries in a public field that, unlike SpecPriceListEvent's, can be
 * reassigned.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;

import java.util.ArrayList;

public class SpecPriceCacheEvent {

    public ArrayList<SupplySpecPriceResponseDto> specPrices;

    public SpecPriceCacheEvent(ArrayList<SupplySpecPriceResponseDto> specPrices) {
        this.specPrices = specPrices;
    }
}
