/*
 * Lets a list mix section headers and items, choosing by each entity's isHeader flag.
 * getDefItemViewType marks header entities with SECTION_HEADER_VIEW. onCreateDefViewHolder
 * inflates mSectionHeadResId for that type and leaves every other type to the base class.
 * onBindViewHolder sends header holders to convertHead after setFullSpan and passes items to the
 * base binding. isFixedViewType adds the header type to the types the base class already treats as
 * fixed.
 */
package com.dalvetro.widget.chadadapter;

import com.dalvetro.widget.chadadapter.entity.SectionEntity;
import java.util.List;

/**
 * {@link BaseQuickAdapter2} for rows that are either section headers ({@link #convertHead}) or items ({@link #convert}).
 */
public abstract class BaseSectionQuickAdapter2<T extends SectionEntity, K extends BaseViewHolder2> extends BaseQuickAdapter2<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter2(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Here position already indexes mData directly, so no header-layout offset is subtracted.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(android.view.ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            setFullSpan(holder);
            // The holder position counts header layouts, so they are subtracted to get the data
            // index; with one header layout, position 3 binds getItem(2).
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(K helper, T item);
}
