/*
 * Bundles a supply id, a supply type and a list of freight region beans into public mutable
 * fields.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;

import java.util.ArrayList;

public class FreightRegions {
    public long supplyId;
    public   ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions;
    public int supplyType;
    public FreightRegions(long supplyId, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions,int supplyType) {
        this.supplyId=supplyId;
        // Stores the caller's list reference itself, so later changes to that list show through
        // this field.
        this.regions=regions;
        this.supplyType=supplyType;
    }
}
