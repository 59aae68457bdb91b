/*
 * Plain holder for a breed or category match result, read and written only through accessors. No
 * method looks at matchCateBreed, so callers decide from it which of the breed or category fields
 * to read.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.common.model.bean.BreedDTO;

import java.util.List;

public class SupplyMatchingBreedBean {
    private boolean matchCateBreed; //true:匹配到品种 false:匹配到品类
    private String cate3Name;
    /**
     * The breed and category ids are boxed Longs and stay null until set.
     */
    private Long breedId;
    private String breedName;
    private Long cateId3;
    private List<BreedDTO> hotBreeds;

    /**
     * 获取品种Id
     */
    public Long getBreedId() {
        return breedId;
    }

    /**
     * 获取品种名称
     */
    public String getBreedName() {
        return breedName;
    }

    /**
     * 获取品类名称
     */
    public String getCate3Name() {
        return cate3Name;
    }

    /**
     * 获取品类id
     */
    public Long getCateId3() {
        return cateId3;
    }

    /**
     * 获取品种列表
     */
    public List<BreedDTO> getHotBreeds() {
        // The getter and setter pass the list reference through, so a caller's changes to the list
        // show in this bean.
        return hotBreeds;
    }

    /**
     * true:匹配到品种 false:匹配到品类
     */
    public boolean isMatchCateBreed() {
        return matchCateBreed;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setCate3Name(String cate3Name) {
        this.cate3Name = cate3Name;
    }

    public void setCateId3(Long cateId3) {
        this.cateId3 = cateId3;
    }

    public void setHotBreeds(List<BreedDTO> hotBreeds) {
        this.hotBreeds = hotBreeds;
    }

    public void setMatchCateBreed(boolean matchCateBreed) {
        this.matchCateBreed = matchCateBreed;
    }
}
