/*
 * Picks each row's layout by the item's type: getDefItemViewType reports the item's getItemType,
 * or DEFAULT_VIEW_TYPE for a null item. onCreateDefViewHolder inflates the layout registered for
 * that type through addItemType. The layouts map is only created by addItemType, so types must be
 * registered before the first row is created.
 */
package com.dalvetro.widget.chadadapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

/**
 * {@link BaseQuickAdapter2} whose rows pick their layout by {@link MultiItemEntity#getItemType()}.
 */
public abstract class BaseMultiItemQuickAdapter2<T extends MultiItemEntity, K extends BaseViewHolder2> extends BaseQuickAdapter2<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter2(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }

    protected void setDefaultViewTypeLayout(int layoutResId) {
        // The layout for null items is registered under DEFAULT_VIEW_TYPE.
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        // A type with no registered layout yields TYPE_NOT_FOUND where a layout id is expected.
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
