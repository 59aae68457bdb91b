/*
 * Bundles the breed data, the breed, the supply being edited and whether specs are required, so an
 * unfinished supply can be stored and restored. The four-argument constructor resets the supply's
 * publish state to 0 as part of saving. toString covers the specification response and the supply
 * but leaves out breed.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.entity.Entity;

/**
 * des: 用于临时保存数据
 */
public class SupplySaveInfoBean extends Entity {
    public BreedAndSpecificationResponseDTO breedAndSpecificationResponseDTO;
    public BreedDTO breed;
    public SupplyNewDTO supplyNewDTO;

    public boolean isRequirSpec;//是否需要规格

    public SupplySaveInfoBean() {
    }

    /**
     * supplyNewDTO must not be null, because its state is set right away. The object is stored,
     * not copied, so the caller's supply also ends up with state 0.
     */
    public SupplySaveInfoBean(BreedAndSpecificationResponseDTO breedAndSpecificationResponseDTO, BreedDTO breedDTO, SupplyNewDTO supplyNewDTO, boolean isRequirSpec) {
        this.breedAndSpecificationResponseDTO = breedAndSpecificationResponseDTO;
        this.breed = breedDTO;
        this.supplyNewDTO = supplyNewDTO;
        this.isRequirSpec = isRequirSpec;
        this.supplyNewDTO.setState(0);//保存数据，发布状态默认值为0
    }

    @Override
    public String toString() {
        // Calls toString on both DTOs directly, so either field being null throws a
        // NullPointerException.
        return "SupplySaveInfoBean{" + "breedAndSpecificationResponseDTO=" + breedAndSpecificationResponseDTO.toString() + ", supplyNewDTO=" + supplyNewDTO.toString() + ", isRequirSpec=" + isRequirSpec + '}';
    }
}
