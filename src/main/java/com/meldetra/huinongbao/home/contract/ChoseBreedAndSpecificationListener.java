/*
 * Callback interface: an implementer receives one chosen BreedDTO, a list of
 * SpecificationDetailDTO, and a request to close the chooser window.
 */
package com.meldetra.huinongbao.home.contract;

import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;

import java.util.List;

public interface ChoseBreedAndSpecificationListener {
    void getBreed(BreedDTO breed);

    void getSpecification(List<SpecificationDetailDTO> specification);

    void closeChoseBreedAndSpecificationWindow();
}
