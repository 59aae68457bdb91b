/*
 * Wraps one field id; SpecificationDetailDTO creates one for each detail whose fieldId is set.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 规格打包
 */

public class RequestFieldIdBean {

    public Long fieldId;//规格Id

    public RequestFieldIdBean(Long fieldId) {
        this.fieldId = fieldId;
    }
}
