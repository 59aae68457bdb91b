/*
 * Wraps one category entry together with a fixed row type, so that a multi-type list adapter can
 * pick a layout for it. The type is set once at construction, while the category info can be
 * replaced later through setInfo.
 */
package com.meldetra.huinongbao.homecategory;

import com.meldetra.huinongbao.category.model.HomeCategoryClassiiAndClassiiiBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
public class CategoryItem implements MultiItemEntity {

    public static final int TYPE_ITEM = 10;
    public static final int TYPE_TITLE = 11;
    public static final int TYPE_BOTTOM = 12;

    private final int itemType;
    private HomeCategoryClassiiAndClassiiiBean.CategoryInfo info;

    public CategoryItem(int itemType, HomeCategoryClassiiAndClassiiiBean.CategoryInfo info) {
        this.itemType = itemType;
        this.info = info;
    }

    public HomeCategoryClassiiAndClassiiiBean.CategoryInfo getInfo() {
        return info;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setInfo(HomeCategoryClassiiAndClassiiiBean.CategoryInfo info) {
        this.info = info;
    }
}
