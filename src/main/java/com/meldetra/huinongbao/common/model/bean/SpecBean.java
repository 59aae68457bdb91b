/*
 * Package-private holder of a specification id, a unit name and a defined value.
 * SpecificationDetailDTO builds one for each selected detail whose fieldId is null, copying these
 * three values from that detail.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
* 规格打包
*/

class SpecBean {

    private Long specificId;//规格Id
    private String unitName;//单位
    private Double definedValue;

    public Double getDefinedValue() {
        return definedValue;
    }

    public Long getSpecificId() {
        return specificId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setDefinedValue(Double definedValue) {
        this.definedValue = definedValue;
    }

    public void setSpecificId(Long specificId) {
        this.specificId = specificId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
