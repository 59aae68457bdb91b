/*
 * Entity for one attribute value attached to a supply: attribute name and code, the chosen field
 * id or free text, and integer flags for the input mode and whether a value is required.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class AttrBean extends Entity{

    public Long         id;

    public long         supplyId;

    /**
     * 规则属性名称
     */
    public String       specificName;

    /** 0自由输入， 1固定选 */
    public int defined;

    /**
     * 属性值定制
     */
    public String       definedValue;

    /**
     * 请依据实际值由商户填写
     */
    public String       field;

    /**
     * 属性对应的编码
     */
    public Long         specificId;

    /**
     * 属性对应值的id
     */
    public Long         fieldId;
    /**是否必须 1 是 0否*/
    public int isRequire;

}
