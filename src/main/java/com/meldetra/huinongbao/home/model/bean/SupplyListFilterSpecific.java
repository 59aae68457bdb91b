/*
 * Pairs a spec from the supply-list filter with an isOpen flag, presumably whether its entry is
 * expanded.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;

public class SupplyListFilterSpecific {
    private SupplySpecificDTO specificDTO;
    private boolean isOpen;

    public SupplyListFilterSpecific(boolean isOpen, SupplySpecificDTO supplySpecific) {
        this.isOpen = isOpen;
        this.specificDTO = supplySpecific;
    }

    public SupplySpecificDTO getSupplySpecificDTO() {
        return specificDTO;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * This constructor leaves isOpen at false.
     */
    public SupplyListFilterSpecific(SupplySpecificDTO specificDTO) {
        this.specificDTO = specificDTO;
    }
}
