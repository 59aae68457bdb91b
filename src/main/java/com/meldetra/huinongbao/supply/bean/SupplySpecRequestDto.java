/*
 * Request form of one supply spec with its name, unit, enhanced unit, spec id and price tiers;
 * generation starts at 3, as in SupplySpecPriceResponseDto.
 */
package com.meldetra.huinongbao.supply.bean;

import java.util.List;

/**
 * 描述：供货规格
 */
public class SupplySpecRequestDto {
    /**
     * 规格名称
     */
    public String spec;
    /**
     * 单位
     */
    public String unit;

    public String enhanceUnit;

    public Double enhanceUnitValue;

    /**
     * 规格Id
     */
    public Long specId;

    /**
     * 商品生成状态
     */
    public int generation = 3;

    /**
     * 多个价格
     */
    public List<SpecPriceRequestDto> prices;
}
