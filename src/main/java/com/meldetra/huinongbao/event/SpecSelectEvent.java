/*
 * Carries a spec name and spec price entry along with a Callback, through which the receiver
 * reports via onResult whether handling succeeded. All three are public, reassignable fields.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;

/**
 * Description : 规格的选择事件
 */
public class SpecSelectEvent {

    public interface Callback {
        void onResult(boolean succeeded);
    }

    public String name;
    public Callback listener;
    public SupplySpecPriceResponseDto spec;

    public SpecSelectEvent(String name, Callback listener,
                           SupplySpecPriceResponseDto spec) {
        this.name = name;
        this.listener = listener;
        this.spec = spec;
    }
}
