/*
 * Carries a list of spec price entries; the reference is final, while the list itself stays
 * mutable.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;

import java.util.ArrayList;

public class SpecPriceListEvent {

    public final ArrayList<SupplySpecPriceResponseDto> specPrices;

    public SpecPriceListEvent(ArrayList<SupplySpecPriceResponseDto> specPrices) {
        this.specPrices = specPrices;
    }
}
