/*
 * Holds the callback interface fired when a third-level category entry is clicked.
 */
package com.meldetra.huinongbao.homecategory.contract;

import com.meldetra.huinongbao.common.model.bean.CategoryDTO;

public class CategoryListeners {

    // 三级分类点击事件
    public interface ClassIIICategoryListener {
        void OnClassIIICategoryClickListener(CategoryDTO categoryDTO);
    }
}
