package com.dalvetro.widget.chadadapter.entity;

/**
 * A row of a {@link com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2}: its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
