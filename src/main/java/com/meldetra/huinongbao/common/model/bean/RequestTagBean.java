/*
 * Pairs a tag id with a type id for a specification tag request.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 规格标签打包
 */

public class RequestTagBean {

    public Long tagId;
    public Long typeId;//1自定义；0选择标签；

    /**
     * The arguments come as typeId then tagId, the reverse of the field order.
     */
    public RequestTagBean(Long typeId, Long tagId) {
        this.typeId = typeId;
        this.tagId = tagId;
    }
}
