/*
 * Holds a desired business area as a province and a city, each with a name and a numeric id. Being
 * Serializable, it can be put into an Intent or Bundle whole.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 期望经营区域（省、市）
 */
public class ExpectAddressBean implements Serializable {

    private String scopeCityName;
    private String scopeProvinceName;
    /**
     * With the no-argument constructor both ids stay 0 and both names stay null until their
     * setters run.
     */
    private long scopeProvinceId;
    private long scopeCityId;

    public long getScopeCityId() {
        return scopeCityId;
    }

    public String getScopeCityName() {
        return scopeCityName;
    }

    public long getScopeProvinceId() {
        return scopeProvinceId;
    }

    public String getScopeProvinceName() {
        return scopeProvinceName;
    }

    public void setScopeCityId(long scopeCityId) {
        this.scopeCityId = scopeCityId;
    }

    public void setScopeCityName(String scopeCityName) {
        this.scopeCityName = scopeCityName;
    }

    public void setScopeProvinceId(long scopeProvinceId) {
        this.scopeProvinceId = scopeProvinceId;
    }

    public void setScopeProvinceName(String scopeProvinceName) {
        this.scopeProvinceName = scopeProvinceName;
    }

    public ExpectAddressBean() {
    }

    /**
     * The parameter order is province name, province id, city name, city id, which differs from
     * the field order. Mixing up the two long ids compiles without error.
     */
    public ExpectAddressBean(String scopeProvinceName, long scopeProvinceId, String scopeCityName, long scopeCityId) {
        this.scopeCityName = scopeCityName;
        this.scopeProvinceName = scopeProvinceName;
        this.scopeProvinceId = scopeProvinceId;
        this.scopeCityId = scopeCityId;
    }

    /**
     * Prints the names before the ids, with each name in single quotes; a null name prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ExpectAddressBean{" +
                "scopeCityName='" + scopeCityName + '\'' +
                ", scopeProvinceName='" + scopeProvinceName + '\'' +
                ", scopeProvinceId=" + scopeProvinceId +
                ", scopeCityId=" + scopeCityId +
                '}';
    }
}
