/*
 * Pairs a display label with one SupplySpecPriceResponseDto, both given at construction and held
 * in public fields.
 */
package com.meldetra.huinongbao.supply.bean;

/**一键调价
 */
public class OneKeyListItemBean {

    public String label;
    public SupplySpecPriceResponseDto supplySpecPriceResponseDto;

    public OneKeyListItemBean(String label, SupplySpecPriceResponseDto supplySpecPriceResponseDto) {
        this.label = label;
        this.supplySpecPriceResponseDto = supplySpecPriceResponseDto;
    }
}
