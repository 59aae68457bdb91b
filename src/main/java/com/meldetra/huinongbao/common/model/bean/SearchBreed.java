/*
 * Serializable breed search result that pairs the breed's string id and name with the id and name
 * of its category.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * A breed found by search, with its category.
 */
public class SearchBreed implements java.io.Serializable {

    private String id;
    private String name;
    /**
     * A boxed Long, so it is null when the result carries no category id.
     */
    private Long cateId;
    private String cateName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCateId() {
        return cateId;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }


}
