/*
 * Request body for one price row; freightId and ans2Id are boxed Longs and may be null, unlike
 * price and minimum.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class SpecPriceRequestDto extends Entity {
    /**
     * price : 12
     * minimum : 1
     * enhanceUnit : 无价美包
     * freightId :
     * ans2Id :
     */

    public Long freightId;
    public double price;
    public long minimum;
    public String enhanceUnit;
    public Long ans2Id;
}
