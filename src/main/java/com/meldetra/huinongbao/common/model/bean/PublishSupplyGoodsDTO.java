/*
 * Carries the goods choice made while publishing a supply: a breed, a breed-and-specification
 * response, a flag for choosing a category instead of a breed, and the chosen group of
 * specification details. Only getBreedOrCateName adds logic, and it reads its label from breedSpec
 * alone, never from breed.
 */
package com.meldetra.huinongbao.common.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.entity.Entity;

import java.util.ArrayList;

public class PublishSupplyGoodsDTO extends Entity {

    private static final long serialVersionUID = -2167784048598612491L;

    private BreedDTO breed;
    private BreedAndSpecificationResponseDTO breedSpec;

    /**
     * 是否选择的是品种的分类，如 大葱 ，不是品种如 (平葱)
     */
    private boolean isChooseCate;

    /**
     * 选择的规格（是一个规格组）
     */
    private ArrayList<SpecificationDetailDTO> specList;

    public PublishSupplyGoodsDTO() {
    }


    public BreedDTO getBreed() {
        return breed;
    }

    /**
     * Returns breedSpec's breed name, or its category name when the breed name is null or empty,
     * and null when breedSpec is unset. For example, breedName "" with cateName "Scallion" yields
     * "Scallion".
     */
    public String getBreedOrCateName(){
        if (getBreedSpec() != null) {
            String name = getBreedSpec().getBreedName();
            if (TextUtils.isEmpty(name)) {
                name = getBreedSpec().getCateName();
            }
            return name;
        }
        else {
            return null;
        }
    }

    public BreedAndSpecificationResponseDTO getBreedSpec() {
        return breedSpec;
    }

    public ArrayList<SpecificationDetailDTO> getSpecList() {
        return specList;
    }

    public boolean isChooseCate() {
        return isChooseCate;
    }

    public void setBreed(BreedDTO breed) {
        this.breed = breed;
    }

    public void setBreedSpec(BreedAndSpecificationResponseDTO breedSpec) {
        this.breedSpec = breedSpec;
    }

    public void setChooseCate(boolean isChooseCate) {
        this.isChooseCate = isChooseCate;
    }

    public void setSpecList(ArrayList<SpecificationDetailDTO> specList) {
        this.specList = specList;
    }
}
