/*
 * Holds a specification response and a supply response together as one value, so both can travel
 * as one result.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;

public class SupplyZipBean {
    public SimpleSupplyResponseDto simpleSupplyResponseDto;
    public BreedAndSpecificationResponseDTO breedAndSpecificationResponseDTO;

    /**
     * The parameters come in the opposite order to the field declarations, with the specification
     * response first.
     */
    public SupplyZipBean(BreedAndSpecificationResponseDTO breedAndSpecificationResponseDTO, SimpleSupplyResponseDto simpleSupplyResponseDto) {
        this.breedAndSpecificationResponseDTO = breedAndSpecificationResponseDTO;
        this.simpleSupplyResponseDto = simpleSupplyResponseDto;
    }
}
