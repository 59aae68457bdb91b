/*
 * Binds one category list item from an InfoCategoryListBean: the bean's id picks which of two
 * images is visible and whether the content row and name are selected, and its name fills the text
 * view. setData or invalidateAll sets a dirty bit and requests a rebind. executeBindings later
 * copies and clears those bits under the object lock, then pushes the values into the views. No
 * observables are registered, so edits inside the bean only appear after setData or invalidateAll
 * is called again.
 */
package com.meldetra.huinongbao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meldetra.huinongbao.binding.BindingAdapters;
import com.meldetra.huinongbao.mine.model.bean.InfoCategoryListBean;

public class InfoCategoryItemBinding extends ItemUserTypeBinding {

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
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Bit 0x1 means data was replaced and 0x2 means a full refresh. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public InfoCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the layout tree into an array, with the root at
        // index 0. There is neither an include list nor an id table, so views are found only
        // through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InfoCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, hence the 0. bindings[4] becomes the inherited image
        // field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
        );
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        setRootTag(root);
        // Guarantees a first bind with flag 0x2, so the views are filled even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already satisfies the 0x3 mask that
            // executeBindings tests.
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
        // Always false, because this layout registers no observables and so nothing inside the
        // bean can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Variable id 1 is data. Any other id returns false, so the caller knows the variable
            // was not accepted.
            case 1: // data
                setData((InfoCategoryListBean) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setData(@Nullable InfoCategoryListBean data) {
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
        long dataCategoryId;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Defaults to 0 so a null bean is treated as an ordinary category. With data null, 0
            // != -1024 makes isOrdinaryCategory true and the name text is set to null.
            dataCategoryId = 0L;
            mDirtyFlags = 0;
        }
        java.lang.String dataCategoryName = null;
        InfoCategoryListBean data = this.data;
        boolean isSpecialCategory;
        boolean isOrdinaryCategory;
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.categoryId
                dataCategoryId = data.categoryId;
                // read data.categoryName
                dataCategoryName = data.categoryName;
            }
            // Exactly one of the two flags is true. A categoryId of -1024 shows image, hides
            // iconView and clears the selected state on contentLayout and nameView; any other id,
            // such as 7, does the reverse.
            isOrdinaryCategory = dataCategoryId != -1024L;
            isSpecialCategory = dataCategoryId == -1024L;
        } else {
            isOrdinaryCategory = false;
            isSpecialCategory = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisibilityState(this.image, isSpecialCategory, false);
            BindingAdapters.setSelectedState(this.contentLayout, isOrdinaryCategory);
            BindingAdapters.setVisibilityState(this.iconView, isOrdinaryCategory, false);
            BindingAdapters.setSelectedState((View) this.nameView, isOrdinaryCategory);
            // Passes the name even when it is null, which empties the text view.
            TextViewBindingAdapter.setText(this.nameView, dataCategoryName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
