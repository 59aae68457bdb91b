/*
 * Binds a user type choice item: the CommonVo's content becomes the text view's text, and its
 * select flag becomes the view's selected state. setData or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings copies and clears the bits under the object lock, then
 * applies both values. Nothing is observed, so toggling select on the same object shows only after
 * setData or invalidateAll.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.mvvm.bean.CommonVo;

public class UserTypeChoiceItemContentBinding extends UserTypeChoiceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means data was replaced and 0x2 means a full refresh. The starting value -1 sets all
     * bits until the constructor's invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1;

    public UserTypeChoiceItemContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected by tag: the root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UserTypeChoiceItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, hence the 0.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observables are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 1: // data
                setData((CommonVo) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setData(@Nullable CommonVo data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataContent = null;
        CommonVo data = this.data;
        // Defaults to false, so a null data object shows an unselected item with empty text.
        boolean dataSelect = false;

        // Both bits fall under mask 0x3. For example, setData on a fresh pass gives 0x1, and 0x1 &
        // 0x3 is nonzero, so content and select are read.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // read data.content
            dataContent = data.getContent();
            // read data.select
            dataSelect = data.isSelect();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Selected state is set before the text, and both are set on every data or full
            // refresh, even when the values are null or false.
            BindingAdapters.setSelectedState((View) this.contentView, dataSelect);
            TextViewBindingAdapter.setText(this.contentView, dataContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
