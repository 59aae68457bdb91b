/*
 * Wraps one price tier with its unit for display in a trade-way list, building its tier label and
 * freight setting text from the wrapped SpecPriceResponseDto.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;
import com.dalvetro.common.utils.StringUtils;

public class TradeWayItemBean extends Entity {

    public SpecPriceResponseDto specPriceResponseDto;
    public boolean isLastOne;
    public String unit;
    public String enunit;
    public Long minNum;

    public TradeWayItemBean() {
    }

    public String getLabel() {
        // Needs a non-null specPriceResponseDto. A middle tier reads minimum-maxmum and the last
        // tier reads ≥minimum, followed by the unit, the price and the per-unit suffix: minimum
        // 10, maxmum 50, unit 斤 and price 3.5 give "10-50斤:3.5元/斤".
        StringBuilder buider = new StringBuilder();
        if (isLastOne) {
            buider.append("\u2265").append(specPriceResponseDto.minimum);
        } else {
            buider.append(specPriceResponseDto.minimum).append("-")
                    .append(specPriceResponseDto.maxmum);
        }
        buider.append(unit).append(":").append(specPriceResponseDto.price).append("元/").append
                (unit);
        return buider.toString();
    }

    public String getSettingText() {
        // An unset template shows the prompt text. A set template with a positive freight id shows
        // its title, or empty text when the title is null, and any other id, such as -1, shows the
        // negotiable-freight text.
        if (!hasSet()) {
            return "运费设置";
        } else {
            if (specPriceResponseDto.freightTemplateInfo.getFreightId() > 0) {
                return StringUtils.nullToEmpty(specPriceResponseDto.freightTemplateInfo.getTitle());
            } else {
                return "运费待协商，确认订单后再付款";
            }
        }
    }

    public boolean hasSet() {
        if (specPriceResponseDto != null
                && specPriceResponseDto.freightTemplateInfo != null
                && specPriceResponseDto.freightTemplateInfo.getHasSet()
                ) {
            return true;
        }
        return false;
    }

    public TradeWayItemBean(SpecPriceResponseDto specPriceResponseDto, String unit, String
            enunit, Long
                                    minNum, boolean isLastOne) {
        this.specPriceResponseDto = specPriceResponseDto;
        this.isLastOne = isLastOne;
        this.unit = unit;
        this.minNum = minNum;
        this.enunit = enunit;
    }
}
