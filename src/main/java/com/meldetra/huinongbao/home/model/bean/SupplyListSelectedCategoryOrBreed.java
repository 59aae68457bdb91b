/*
 * Records the category or breed chosen on the supply list: IDs and names for three category levels
 * plus a breed. getSelectedType reduces this to a level code. A breed takes priority over a
 * third-level category, and anything else is reported as level 1. It is Serializable, so the
 * selection can be written with Java serialization.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

public class SupplyListSelectedCategoryOrBreed implements Serializable {
    private Long breedId;// 品种id
    private String breedName;// 品种名字

    private String cate1Name;// name1

    private String cate2Name;// name2
    private String cate3Name;// 三级目录名
    private Long cateId1;// 选中一级目录id
    private Long cateId2;// 选中二级目录id

    /**
     * Only breedId and cateId3 are consulted, and only values greater than 0 count. For example,
     * breedId 0 with cateId3 12 gives 3, breedId 4 gives 9 whatever cateId3 holds, and both null
     * gives 1, even when cateId2 is set.
     */
    public int getSelectedType() {
        if (breedId != null && breedId > 0) {
            return 9;
        }
        if (cateId3 != null && cateId3 > 0) {
            return 3;
        }
        return 1;
    }

    private Long cateId3;// 三级目录id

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

    public String getCate1Name() {
        return cate1Name;
    }

    public void setCate1Name(String cate1Name) {
        this.cate1Name = cate1Name;
    }

    public String getCate2Name() {
        return cate2Name;
    }

    public void setCate2Name(String cate2Name) {
        this.cate2Name = cate2Name;
    }

    public String getCate3Name() {
        return cate3Name;
    }

    public void setCate3Name(String cate3Name) {
        this.cate3Name = cate3Name;
    }

    public Long getCateId1() {
        return cateId1;
    }

    public void setCateId1(Long cateId1) {
        this.cateId1 = cateId1;
    }

    public Long getCateId2() {
        return cateId2;
    }

    public void setCateId2(Long cateId2) {
        this.cateId2 = cateId2;
    }

    public Long getCateId3() {
        return cateId3;
    }

    public void setCateId3(Long cateId3) {
        this.cateId3 = cateId3;
    }
}
