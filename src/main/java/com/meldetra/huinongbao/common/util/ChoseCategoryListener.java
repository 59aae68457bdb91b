/*
 * Callback contract for the category picker: one call when it closes and one with the chosen
 * category.
 */
package com.meldetra.huinongbao.common.util;

import com.meldetra.huinongbao.common.model.bean.CategoryDTO;

public interface ChoseCategoryListener {
    void closeCategory();
    /**
     * 获取选择的品类
     */
    void getCategory(CategoryDTO categoryDTO);
}
