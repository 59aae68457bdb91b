/*
 * Base expandable row that stores the expanded flag and the sub row list which callers read
 * through the IExpandable methods; subclasses still have to supply getLevel.
 */
package com.dalvetro.widget.chadadapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the expanded flag and the sub rows of an {@link IExpandable}.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    /**
     * The list is created lazily on the first add, so mSubItems stays null until a sub row is
     * added or a list is set.
     */
    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
