/*
 * Wraps one spec price response object in a public final field that only the constructor sets.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;

public class PriceSpecHolder {
    public final SupplySpecPriceResponseDto spec;//规格

    public PriceSpecHolder(SupplySpecPriceResponseDto spec) {
        this.spec = spec;
    }
}
