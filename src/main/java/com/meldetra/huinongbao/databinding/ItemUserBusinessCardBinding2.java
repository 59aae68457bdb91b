/*
 * Binds a UserBusinessCardVo and a Boolean selected flag onto a card layout made of a root
 * ConstraintLayout, title, subtitle and tag text views, and an image view found by id. The setters
 * record a dirty bit and request a rebind. executeBindings later copies and clears those bits
 * under a lock, then writes only the views whose bits were set. Bit 0x1 covers data and 0x2 covers
 * selected. invalidateAll sets 0x4, which matches both the 0x5 and 0x6 masks, so every view is
 * rewritten. The image view is only looked up here; executeBindings never writes to it.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meldetra.huinongbao.R;

/**
 * Implementation of ItemUserBusinessCardBinding (= ItemUserBusinessCardBindingImpl) for
 * R.layout.item_user_business_card.
 */
public class ItemUserBusinessCardBinding2 extends ItemUserBusinessCardBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.image to index 4 of the bindings array, which the private constructor casts to
        // the ImageView.
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUserBusinessCardBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 5 is the size of the bindings array, indices 0 to 4, which must match the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserBusinessCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are cleared once the views have been found, so the views keep no lookup
        // tag.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // Forces a first full pass: even with data and selected still null, title and subtitle get
        // null text, and the tag visibility and root selected state get false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping pending 0x1 or 0x2 bits loses nothing, because
                // 0x4 alone matches both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass of executeBindings is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 route to setData and setSelected. Any other id returns false, so the caller
        // can tell the variable is not part of this layout. A value of the wrong type fails at the
        // cast.
        if (1 == variableId) {
            setData((com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo) variable);
        }
        else if (2 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@androidx.annotation.Nullable com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only the data setter notifies a property change; setSelected marks its bit and rebinds
        // without notifying.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSelected(@androidx.annotation.Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo data = this.data;
        java.lang.Boolean selected = this.selected;
        java.lang.String dataTitle = null;
        java.lang.String dataContent = null;
        boolean dataFinish = false;
        boolean selectedUnbox = false;

        // Mask 0x5 fires on a data change or invalidateAll. With data null, the defaults stay:
        // null title and content, and finish false.
        if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.finish
                    dataFinish = data.isFinish();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                selectedUnbox = ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dataContent);
            // Tag visibility follows data.isFinish().
            com.meldetra.huinongbao.binding.BindingAdapters.setVisibilityState(this.tag, dataFinish, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The selected state goes on the root layout, not on a child view.
            com.meldetra.huinongbao.binding.BindingAdapters.setSelectedState(this.mboundView0, selectedUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
