/*
 * Serializable result of a breed search: a category's id, level and name, the breeds found under
 * it, and a matchCate flag. It has plain accessors only.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询品种的结果
 */

public class SearchBreedResult implements Serializable {
    private String cateId;
    private String level;
    private String cateName;
    private List<SearchBreed> breeds;
    /**
     * Defaults to false when never set, and breeds stays null rather than an empty list.
     */
    private boolean matchCate;

    public List<SearchBreed> getBreeds() {
        return breeds;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getLevel() {
        return level;
    }

    public boolean isMatchCate() {
        return matchCate;
    }

    public void setBreeds(List<SearchBreed> breeds) {
        this.breeds = breeds;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMatchCate(boolean matchCate) {
        this.matchCate = matchCate;
    }
}
