/*
 * List item built either from a boolean flag, a text value and an enhance unit, or by wrapping one
 * PriceModeItemBean; enhuanceUnit is set only by the first form.
 */
package com.meldetra.huinongbao.supply.bean;

import com.dalvetro.widget.chadadapter.entity.SectionEntity;
public class PricingModeListItemBean extends SectionEntity<PriceModeItemBean> {
    public String enhuanceUnit;

    public PricingModeListItemBean(boolean selected, String value, String enhuanceUnit) {
        super(selected, value);
        this.enhuanceUnit = enhuanceUnit;
    }

    public PricingModeListItemBean(PriceModeItemBean value) {
        super(value);
    }


}
