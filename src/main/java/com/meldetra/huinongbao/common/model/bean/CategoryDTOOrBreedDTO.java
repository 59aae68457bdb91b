/*
 * Wraps either a CategoryDTO or a BreedDTO in a single list item, with dataType telling readers
 * which one to use. dataType 9 means the breed slot; 1 or 3 mean the category slot.
 */
package com.meldetra.huinongbao.common.model.bean;

public class CategoryDTOOrBreedDTO {
    public static final int DATATYPE_CATEGORY = 1;// 第一级或第二级分类类型
    public static final int DATATYPE_CATEGORY3 = 3;// 第三级分类类型
    public static final int DATATYPE_BREED = 9;// 用户自定义品种类型

    private BreedDTO breedDTO;
    private int dataType;
    private CategoryDTO categoryDTO;

    public CategoryDTOOrBreedDTO(BreedDTO breedDTO) {
        this.breedDTO = breedDTO;
        this.dataType = DATATYPE_BREED;
    }

    /**
     * Stores dataType exactly as passed, with no check against the constants.
     */
    public CategoryDTOOrBreedDTO(CategoryDTO categoryDTO, int dataType) {
        this.categoryDTO = categoryDTO;
        this.dataType = dataType;
    }

    public BreedDTO getBreedDTO() {
        return breedDTO;
    }

    public CategoryDTO getCategoryDTO() {
        return categoryDTO;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Forces dataType to DATATYPE_BREED but leaves any categoryDTO in place, so readers must
     * choose the slot by getDataType().
     */
    public void setBreedDTO(BreedDTO breedDTO) {
        this.breedDTO = breedDTO;
        this.dataType = DATATYPE_BREED;
    }
}
