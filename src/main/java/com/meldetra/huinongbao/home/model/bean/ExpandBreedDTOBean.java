/*
 * A BreedDTO that also holds a CategoryDTO reference. The no-arg constructor leaves dto null.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;

public class ExpandBreedDTOBean extends BreedDTO {
    public ExpandBreedDTOBean() {
    }
    public ExpandBreedDTOBean(CategoryDTO dto) {
        this.dto = dto;
    }

    public CategoryDTO dto;
}
