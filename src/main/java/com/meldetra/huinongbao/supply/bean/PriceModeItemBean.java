/*
 * One pricing tier row for display, built either from a tier dto with its unit and last-tier flag
 * or from a plain label.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class PriceModeItemBean extends Entity{
    public String label;
    public boolean isLastOne;
    public SpecPriceResponseDto specPriceResponseDto;
    public String unit;//单位

    /**
     * Ignores the label field and builds text from the dto: the last tier reads ≥minimum, others
     * minimum-maxmum, then unit, a colon, price and 元/ plus unit; minimum 10, maxmum 50, price 3
     * and unit kg give 10-50kg:3元/kg. Needs a non-null specPriceResponseDto, which the label-only
     * and no-argument constructors leave null.
     */
    public String getLabel() {
        StringBuilder sb=new StringBuilder();
        if(isLastOne)
            sb.append("≥").append(specPriceResponseDto.minimum);
        else sb.append(specPriceResponseDto.minimum).append("-").append(specPriceResponseDto.maxmum);
       return sb.append(unit).append(":").append(specPriceResponseDto.price).append("元/").append(unit).toString();
    }

    public PriceModeItemBean(String label){
        this.label=label;
    }
    public PriceModeItemBean(SpecPriceResponseDto specPriceResponseDto, String unit,boolean isLastOne) {
        this.specPriceResponseDto=specPriceResponseDto;
        this.isLastOne=isLastOne;
        this.unit=unit;
    }

    public PriceModeItemBean() {
    }
}
