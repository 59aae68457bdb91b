/*
 * Pairs one spec price entry with an int count, both final.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;

public class SpecCountEvent {

    public final SupplySpecPriceResponseDto spec;
    public final int count;

    public SpecCountEvent(SupplySpecPriceResponseDto spec, int count) {
        this.spec = spec;
        this.count = count;
    }
}
