/*
 * Request entry for one supply attribute. The four-argument constructor always sets specificId,
 * then sets either definedValue or fieldId depending on isDefinedValue and leaves the other null.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class SupplyAttributeRequestDto extends Entity {
    public Long specificId;
    public String definedValue;
    public Long fieldId;

    public SupplyAttributeRequestDto() {
    }

    public SupplyAttributeRequestDto(String definedValue, boolean isDefinedValue, Long fieldId, Long specificId) {
        super();
        this.specificId = specificId;
        if(isDefinedValue) {
            this.definedValue = definedValue;
        } else {
            this.fieldId = fieldId;
        }
    }
}
