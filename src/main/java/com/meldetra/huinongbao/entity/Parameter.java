/*
 * Carries search parameters as one Serializable object: up to three category levels, each as an id
 * and a name, a breed id and name, a keyword, and a matchLeaf flag. The ids are boxed Long, so an
 * unpicked level stays null rather than 0. There is no validation. Nothing keeps a level's id and
 * name in step, or requires the levels to be filled in order.
 */
package com.meldetra.huinongbao.entity;

/**
 * Search parameters: the picked category levels or breed, a keyword, and whether the match is a leaf.
 */
public class Parameter implements java.io.Serializable {

    /**
     * An id of null means the level was not picked, and a null id can sit beside a non-null name.
     */
    private Long cateId1;
    private String cate1Name;
    private Long cateId2;
    private String cate2Name;
    private Long cateId3;
    private String cate3Name;
    private Long breedId;
    private String breedName;
    /**
     * May be null or empty; nothing here trims it.
     */
    private String keyword;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean matchLeaf;

    public Long getCateId1() {
        return cateId1;
    }

    public void setCateId1(Long cateId1) {
        this.cateId1 = cateId1;
    }

    public String getCate1Name() {
        return cate1Name;
    }

    public void setCate1Name(String cate1Name) {
        this.cate1Name = cate1Name;
    }

    public Long getCateId2() {
        return cateId2;
    }

    public void setCateId2(Long cateId2) {
        this.cateId2 = cateId2;
    }

    public String getCate2Name() {
        return cate2Name;
    }

    public void setCate2Name(String cate2Name) {
        this.cate2Name = cate2Name;
    }

    public Long getCateId3() {
        return cateId3;
    }

    public void setCateId3(Long cateId3) {
        this.cateId3 = cateId3;
    }

    public String getCate3Name() {
        return cate3Name;
    }

    public void setCate3Name(String cate3Name) {
        this.cate3Name = cate3Name;
    }

    public Long getBreedId() {
        return breedId;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isMatchLeaf() {
        return matchLeaf;
    }

    public void setMatchLeaf(boolean matchLeaf) {
        this.matchLeaf = matchLeaf;
    }


}
